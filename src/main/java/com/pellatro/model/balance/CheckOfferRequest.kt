/*
 * Gson request body with an amount and optional advisor, type and id, where id defaults to null
 * when not passed; it extends Secret with no constructor arguments.
 */
package com.pellatro.model.balance

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

data class CheckOfferRequest(
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("advisor_id")
    val advisorId: Long?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("id")
    val id: Long? = null
) : Secret()
