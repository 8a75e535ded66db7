package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Tells the server whether the user allows notifications on this device.
 */
data class UserNotificationRequest(
    @SerializedName("enabled")
    val enabled: Boolean
) : Secret()
