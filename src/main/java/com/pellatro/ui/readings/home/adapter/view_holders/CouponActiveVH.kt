/*
 * Binds one active-coupon item of the home list by loading the coupon's image URL into its icon on
 * each full render. The payload form of render leaves the views unchanged.
 */
package com.pellatro.ui.readings.home.adapter.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.readings.home.adapter.HomePageAdapter
import com.pellatro.ui.readings.home.adapter.data_holders.CouponActiveDH
import com.pellatro.util.extentions.loadUrl

class CouponActiveVH(
    containerView: View,
    private val onClickListener: HomePageAdapter.IClickListener
) : DiffVH<CouponActiveDH>(containerView) {

    /**
     * Resolved during construction because init reads it, while ivIcon is only looked up on the
     * first render.
     */
    private val container by lazy { itemView.findViewById<ConstraintLayout>(R.id.clContainer) }
    private val ivIcon by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivIcon) }

    init {
        container.setOnClickListener { }
    }

    private fun bindCoupon(dh: CouponActiveDH) {
        ivIcon.loadUrl(dh.coupon.image)
    }

    override fun render(data: CouponActiveDH) {
        bindCoupon(data)
    }

    override fun render(data: CouponActiveDH, payloads: Set<String>) {
    }
}
