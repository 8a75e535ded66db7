package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Reports the start or end of a session of the app.
 */
data class StartSessionRequest(
    @SerializedName("type")
    val type: StartSessionType
) : Secret()
