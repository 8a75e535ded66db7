/*
 * Gson maps the balance reply; payer_type is nullable while balance is required.
 */
package com.pellatro.model.balance

import com.google.gson.annotations.SerializedName

data class BalanceResponse(
    @SerializedName("balance")
    val balance: Float,
    @SerializedName("payer_type")
    val payerType: Int?
)
