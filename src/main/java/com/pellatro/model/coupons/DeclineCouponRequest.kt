package com.pellatro.model.coupons

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Declines the user's coupon with this id, so it no longer applies to a top-up.
 */
data class DeclineCouponRequest(
    @SerializedName("coupon_id")
    val couponId: Int
) : Secret()
