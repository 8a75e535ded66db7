/*
 * Gson maps one offered payment method here: its brand list, detail entries, name, type and
 * recurring flag.
 */
package com.pellatro.model.adyen_payment.payment_methods

import com.google.gson.annotations.SerializedName

data class PaymentMethod(
    @SerializedName("brands")
    val brands: List<String?>?,
    @SerializedName("details")
    val details: List<Detail?>?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("supportsRecurring")
    val supportsRecurring: Boolean?,
    @SerializedName("type")
    val type: String?
)
