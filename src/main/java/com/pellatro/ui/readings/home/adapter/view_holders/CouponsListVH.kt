/*
 * Hands an item's coupons to a CouponFeedView that makes up the row. It sets the click source,
 * then the coupons, then shows the view on every full render.
 */
package com.pellatro.ui.readings.home.adapter.view_holders

import android.view.View
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.HomePageAdapter
import com.pellatro.ui.readings.home.adapter.data_holders.CouponsListDH
import com.pellatro.views.CouponFeedView

class CouponsListVH(
    containerView: View,
    private val onClickListener: HomePageAdapter.IClickListener,
    private val clickSource: String? = null
) : DiffVH<CouponsListDH>(containerView) {

    private val couponFeedView by lazy { itemView.findViewById<CouponFeedView>(R.id.coupon_feed_view) }

    override fun render(data: CouponsListDH) {
        // clickSource is fixed at construction, so every bind passes the same value, including
        // null when none was given.
        couponFeedView.clickSource = clickSource
        couponFeedView.coupons = data.coupons
        couponFeedView.visibility = View.VISIBLE
    }

    override fun render(data: CouponsListDH, payloads: Set<String>) {
    }
}
