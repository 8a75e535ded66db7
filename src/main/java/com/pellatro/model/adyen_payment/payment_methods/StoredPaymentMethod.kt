/*
 * Gson maps a saved payment method here: card brand, expiry, holder, id, last four digits, name,
 * interaction modes and type.
 */
package com.pellatro.model.adyen_payment.payment_methods

import com.google.gson.annotations.SerializedName

data class StoredPaymentMethod(
    @SerializedName("brand")
    val brand: String?,
    @SerializedName("expiryMonth")
    val expiryMonth: String?,
    @SerializedName("expiryYear")
    val expiryYear: String?,
    @SerializedName("holderName")
    val holderName: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("lastFour")
    val lastFour: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("supportedShopperInteractions")
    val supportedShopperInteractions: List<String>?,
    @SerializedName("type")
    val type: String?
)
