package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Checks whether topping up this amount stays within the user's limit.
 */
data class TopUpLimitRequest(
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("currency_id")
    val currencyId: Int
) : Secret()
