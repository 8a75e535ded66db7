/*
 * Carries a price range and average chat and call values, all kept as nullable strings from JSON.
 */
package com.pellatro.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The numbers stay as text, so callers have to parse from, to and the averages themselves.
 */
data class PriceFilter(
    @Expose
    @SerializedName("from")
    val from: String?,
    @Expose
    @SerializedName("to")
    val to: String?,
    @Expose
    @SerializedName("chat_avg")
    val chatAvg: String?,
    @Expose
    @SerializedName("call_avg")
    val callAvg: String?,
) : Serializable
