/*
 * Response carrying an advisor's daily coupons and a disabled flag, read by Gson from the coupons,
 * disabled and notification keys.
 */
package com.pellatro.model.coupons

import com.google.gson.annotations.SerializedName
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse

/**
 * The notification is nullable, so callers must handle its absence.
 */
data class AdvisorDailyCouponsResponse(
    @SerializedName("coupons")
    val coupons: List<DailyCoupon>,
    @SerializedName("disabled")
    val disabled: Boolean,
    @SerializedName("notification")
    val notification: Notification?
) : BaseResponse<EmptyResponse>()
