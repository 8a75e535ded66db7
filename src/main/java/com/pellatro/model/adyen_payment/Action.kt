package com.pellatro.model.adyen_payment

import com.google.gson.annotations.SerializedName

/**
 * The Adyen action a payment reply asks the client to perform (redirect, 3DS2, await...). The
 * keys are Adyen's own camelCase names, so the object can be re-serialized and handed to the
 * Adyen SDK as is. Absent keys stay null and are left out when re-serialized.
 */
data class Action(
    @SerializedName("type")
    val type: String?,
    @SerializedName("paymentMethodType")
    val paymentMethodType: String?,
    @SerializedName("paymentData")
    val paymentData: String?,
    @SerializedName("url")
    val url: String?,
    @SerializedName("method")
    val method: String?,
    @SerializedName("data")
    val data: Map<String, String>?,
    @SerializedName("subtype")
    val subtype: String?,
    @SerializedName("token")
    val token: String?
)
