/*
 * One daily coupon as Gson parses it: count and image may be null, and only image can be
 * reassigned after parsing.
 */
package com.pellatro.model.coupons

import com.google.gson.annotations.SerializedName
import com.pellatro.core.socket.model.Coupon

data class DailyCoupon(
    @SerializedName("coupon_id")
    val couponId: Int,
    @SerializedName("count")
    val count: Int?,
    @SerializedName("status")
    val status: Coupon.Status,
    @SerializedName("image")
    var image: String?
)
