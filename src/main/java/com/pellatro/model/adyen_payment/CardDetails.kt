package com.pellatro.model.adyen_payment

import com.google.gson.annotations.SerializedName

/**
 * The card a payment was made with, as the server reports it. Every field is nullable, since
 * non-card payments leave them out.
 */
data class CardDetails(
    @SerializedName("brand")
    val brand: String?,
    @SerializedName("card_summary")
    val cardSummary: String?,
    @SerializedName("expiry_date")
    val expiryDate: String?
)
