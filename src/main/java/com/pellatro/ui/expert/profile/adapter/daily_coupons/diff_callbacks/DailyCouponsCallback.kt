/*
 * Tells DiffUtil how a daily-coupon list changed. Equal holders need no rebind. For changed ones
 * the payload is the set of keys whose fields differ, e.g. only count going from 1 to 2 gives
 * {"count"}.
 */
package com.pellatro.ui.expert.profile.adapter.daily_coupons.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.expert.profile.adapter.daily_coupons.data_holders.DailyCouponDH

/**
 * Daily coupons match by coupon id; the payload keys are the ones DailyCouponVH rebinds.
 */
class DailyCouponsCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem is DailyCouponDH && newItem is DailyCouponDH && oldItem.id == newItem.id

    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        // Any other row type gets no payload and is rebound in full.
        if (oldItem !is DailyCouponDH || newItem !is DailyCouponDH) return null
        return buildSet {
            if (oldItem.selected != newItem.selected) add("selected")
            if (oldItem.count != newItem.count) add("count")
            if (oldItem.image != newItem.image) add("image")
            if (oldItem.disabled != newItem.disabled) add("disabled")
        }
    }
}
