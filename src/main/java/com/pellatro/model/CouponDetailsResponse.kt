package com.pellatro.model

import com.google.gson.annotations.SerializedName
import com.pellatro.core.socket.model.Expert

/**
 * A coupon's details with the advisor it is for. status holds a Coupon.Status value, dateExpire is
 * in epoch seconds, fullText may hold HTML, and openTopup is 1 when the coupon is redeemed by
 * topping up the balance.
 */
data class CouponDetailsResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("full_text")
    val fullText: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("date_expire")
    val dateExpire: Long,
    @SerializedName("discount_amount")
    val discountAmount: Int?,
    @SerializedName("free_minutes")
    val freeMinutes: Int?,
    @SerializedName("locking_policy")
    val lockingPolicy: Int?,
    @SerializedName("open_topup")
    val openTopup: Int,
    @SerializedName("expert")
    val expert: Expert
)
