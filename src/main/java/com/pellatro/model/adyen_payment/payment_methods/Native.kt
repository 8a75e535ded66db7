/*
 * Gson maps a payment method's name, type and recurring flag here; any absent key stays null.
 */
package com.pellatro.model.adyen_payment.payment_methods

import com.google.gson.annotations.SerializedName

data class Native(
    @SerializedName("name")
    val name: String?,
    @SerializedName("supportsRecurring")
    val supportsRecurring: Boolean?,
    @SerializedName("type")
    val type: String?
)
