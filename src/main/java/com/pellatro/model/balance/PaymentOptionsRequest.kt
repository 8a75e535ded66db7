/*
 * Gson request body naming a type and advisor; the JSON key id carries sessionId, which may be
 * null.
 */
package com.pellatro.model.balance

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

data class PaymentOptionsRequest(
    @SerializedName("id")
    val sessionId: Long?,
    @SerializedName("type")
    val type: String,
    @SerializedName("advisor_id")
    val advisorId: Long
) : Secret()
