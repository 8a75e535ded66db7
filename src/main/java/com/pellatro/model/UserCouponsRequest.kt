package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for the user's coupons; with an advisor id set, only those that can be used with that
 * advisor. Deep-link coupon data may ride along (see DeeplinkDataRequest).
 */
data class UserCouponsRequest(
    @SerializedName("advisor_id")
    var advisorId: Long? = null
) : DeeplinkDataRequest()
