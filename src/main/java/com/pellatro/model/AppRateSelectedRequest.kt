package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * The number of stars the user picked when asked to rate the app.
 */
data class AppRateSelectedRequest(
    @SerializedName("rating")
    val rating: Int
) : Secret()
