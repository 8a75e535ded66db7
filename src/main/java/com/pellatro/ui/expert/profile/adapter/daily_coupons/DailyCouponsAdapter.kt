/*
 * Shows a list of daily coupon rows that all share one view type. Each DailyCouponDH item maps to
 * TYPE_COUPON, which selects the daily coupon layout and a DailyCouponVH, and any other item or
 * type throws. The nullable click listener is passed to every holder, so taps are dropped when it
 * is null.
 */
package com.pellatro.ui.expert.profile.adapter.daily_coupons

import android.view.View
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffAdapter
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.expert.profile.adapter.AdvisorDetailsAdapter
import com.pellatro.ui.expert.profile.adapter.daily_coupons.data_holders.DailyCouponDH
import com.pellatro.ui.expert.profile.adapter.daily_coupons.diff_callbacks.DailyCouponsCallback
import com.pellatro.ui.expert.profile.adapter.daily_coupons.view_holders.DailyCouponVH

class DailyCouponsAdapter(
    private val clickListener: AdvisorDetailsAdapter.IClickListener?,
): DiffAdapter<DiffVH<Any>, Any>(DailyCouponsCallback()) {

    companion object {
        const val TYPE_COUPON = 1
    }

    override fun createViewHolder(rootView: View, viewType: Int): DiffVH<Any> {
        val holder = when (viewType) {
            TYPE_COUPON -> DailyCouponVH(rootView, clickListener)
            else -> throw Exception("This item type not supported by this adapter!")
        }
        return holder as DiffVH<Any>
    }

    override fun getLayoutResourceId(viewType: Int): Int {
        return when (viewType) {
            TYPE_COUPON -> R.layout.item_advisor_details_daily_coupon
            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }

    /**
     * Only DailyCouponDH items are accepted; anything else in the list throws when its type is
     * requested.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is DailyCouponDH -> TYPE_COUPON
            else -> throw RuntimeException("This item type not supported by this adapter!")
        }
    }
}
