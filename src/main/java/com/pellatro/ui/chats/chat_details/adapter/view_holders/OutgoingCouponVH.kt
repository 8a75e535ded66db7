/*
 * Shows an outgoing coupon message by handing the data holder's coupon to a CouponView, either on
 * a full bind or when a "coupon" payload arrives.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingCouponDH
import com.pellatro.views.CouponView

class OutgoingCouponVH(containerView: View) : DiffVH<OutgoingCouponDH>(containerView) {

    private val couponView: CouponView by lazy {
        itemView.findViewById(R.id.coupon_view)
    }

    private fun bindCoupon(dh: OutgoingCouponDH) {
        couponView.showCoupon(dh.coupon)
    }

    override fun render(data: OutgoingCouponDH) {
        bindCoupon(data)
    }

    /**
     * Payload keys other than "coupon" are ignored, leaving the coupon view as it was last shown.
     */
    override fun render(data: OutgoingCouponDH, payloads: Set<String>) {
        payloads.forEach {
            when (it) {
                "coupon" -> bindCoupon(data)
            }
        }
    }
}
