/*
 * Gson-mapped reply to a payment call; every field is nullable, so any key missing from the JSON
 * reads as null.
 */
package com.pellatro.model.adyen_payment.payments

import com.google.gson.annotations.SerializedName
import com.pellatro.model.adyen_payment.Action
import com.pellatro.model.adyen_payment.CardDetails

/**
 * JSON keys mix snake_case and camelCase, so each SerializedName must keep the exact key spelling.
 */
data class PaymentsResponse(
    @SerializedName("action")
    val action: Action?,
    @SerializedName("card_details")
    val cardDetails: CardDetails?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("reference")
    val reference: String?,
    @SerializedName("status")
    val status: Boolean?,
    @SerializedName("pspReference")
    val pspReference: String?,
    @SerializedName("resultCode")
    val resultCode: String?,
    @SerializedName("response")
    val response: List<Any?>?
)
