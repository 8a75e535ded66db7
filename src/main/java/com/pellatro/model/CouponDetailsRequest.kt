/*
 * Asks for a coupon's details; both ids default to 0 and stay settable.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName

data class CouponDetailsRequest(
    @SerializedName("coupon_id")
    var couponId: Int = 0,
    @SerializedName("advisor_id")
    var advisorId: Long = 0
) : Secret()
