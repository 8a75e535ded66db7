package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * A line of the app's diagnostic log (for example when a push arrived).
 */
data class SendLogsRequest(
    @SerializedName("log")
    val log: String
) : Secret()
