package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Applies one of the user's coupons to the next session.
 */
data class AddUserCouponRequest(
    @SerializedName("user_coupon_id")
    val userCouponId: Int
) : Secret()
