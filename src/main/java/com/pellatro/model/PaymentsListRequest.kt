package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * One page of the user's payment history: count payments from offset on.
 */
data class PaymentsListRequest(
    @SerializedName("offset")
    val offset: Int = 0,
    @SerializedName("count")
    val count: Int = 20
) : Secret()
