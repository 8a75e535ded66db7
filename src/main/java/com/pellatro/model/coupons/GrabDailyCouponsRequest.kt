/*
 * Request body pairing an advisor with one coupon, sent as advisor_id and coupon_id.
 */
package com.pellatro.model.coupons

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

data class GrabDailyCouponsRequest(
    @SerializedName("advisor_id")
    val advisorId: Long,
    @SerializedName("coupon_id")
    val couponId: Int
): Secret()
