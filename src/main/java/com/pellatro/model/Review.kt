package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * A user's review of an advisor. dateCreate is in epoch seconds.
 */
data class Review(
    @SerializedName("id")
    val id: String,
    @SerializedName("rating")
    val rating: Int,
    @SerializedName("user_from")
    val userFrom: String,
    @SerializedName("date_create")
    val dateCreate: Long
)
