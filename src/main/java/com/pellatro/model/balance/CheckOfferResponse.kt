/*
 * Gson-parsed reply with a validity flag and a message, plus an optional bonus label, minutes and
 * two amounts.
 */
package com.pellatro.model.balance

import com.google.gson.annotations.SerializedName

data class CheckOfferResponse(
    @SerializedName("is_valid")
    val isValid: Boolean,
    @SerializedName("message")
    val errorMessage: String,
    @SerializedName("bonus_label")
    val bonus: String?,
    @SerializedName("minutes")
    val minutes: Int?,
    @SerializedName("amount")
    val amount: Float?,
    @SerializedName("real_amount")
    val realAmount: Float?
)
