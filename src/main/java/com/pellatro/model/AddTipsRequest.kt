package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Tips an advisor an amount (in the balance currency) after a chat.
 */
data class AddTipsRequest(
    @SerializedName("amount")
    val amount: Float,
    @SerializedName("advisor_id")
    val advisorId: Long
) : Secret()
