package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * A per-minute price range for the advisor filter.
 */
data class Price(
    @SerializedName("from")
    val from: Float,
    @SerializedName("to")
    val to: Float
)
