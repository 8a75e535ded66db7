package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Registers the device's FCM token for pushes.
 */
data class SendFcmRegIdRequest(
    @SerializedName("registration_id")
    val registrationId: String
) : Secret()
