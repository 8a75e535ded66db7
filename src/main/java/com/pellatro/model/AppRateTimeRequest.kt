package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * How long the app was in use before it went to the background, in milliseconds.
 */
data class AppRateTimeRequest(
    @SerializedName("time")
    val time: Long
) : Secret()
