/*
 * Displays an incoming coupon row in a chat list. A full render fills both the coupon card and the
 * sender's avatar, while a partial render re-runs only the parts named in the payload set.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.ImageView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingCouponDH
import com.pellatro.util.extentions.loadRoundedUrl
import com.pellatro.views.CouponView

class IncomingCouponVH(
    containerView: View
) : DiffVH<IncomingCouponDH>(containerView) {

    /**
     * Each view is looked up on first use and then cached, so only the first bind pays for the
     * lookup.
     */
    private val imageAvatar: ImageView by lazy { itemView.findViewById(R.id.icon) }
    private val couponView: CouponView by lazy { itemView.findViewById(R.id.coupon_view) }

    private fun bindAvatar(data: IncomingCouponDH) {
        imageAvatar.loadRoundedUrl(
            data.avatarUrl
        )
        imageAvatar.visibility =
            if (data.showAvatar) View.VISIBLE else View.GONE
    }

    private fun bindCoupon(data: IncomingCouponDH) {
        couponView.showCoupon(data.coupon)
    }

    override fun render(data: IncomingCouponDH) {
        bindCoupon(data)
        bindAvatar(data)
    }

    override fun render(data: IncomingCouponDH, payloads: Set<String>) {
        // Keys not listed here are ignored, so an empty set leaves the row unchanged.
        payloads.forEach {
            when (it) {
                "avatar_url", "show_avatar" -> bindAvatar(data)
                "coupon" -> bindCoupon(data)
            }
        }
    }

}
