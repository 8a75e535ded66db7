package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Asks whether the server has a popup to show at this moment.
 */
data class AppShowPopupRequest(
    @SerializedName("event")
    val event: ShowEvent
) : Secret()
