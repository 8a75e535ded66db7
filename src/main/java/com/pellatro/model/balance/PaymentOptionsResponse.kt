package com.pellatro.model.balance

import com.google.gson.annotations.SerializedName
import com.pellatro.core.socket.model.Coupon

/**
 * Reply to payment-offers: the credit packages to offer and the coupon that applies to a top-up,
 * null when there is none.
 */
data class PaymentOptionsResponse(
    @SerializedName("coupon")
    val coupon: Coupon?,
    @SerializedName("list")
    val list: List<Credit>
)
