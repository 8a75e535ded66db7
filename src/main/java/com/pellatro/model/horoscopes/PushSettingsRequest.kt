package com.pellatro.model.horoscopes

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Turns the daily horoscope pushes on or off for this user.
 */
data class PushSettingsRequest(
    @SerializedName("horoscope_notifications")
    val horoscopeNotifications: Boolean
) : Secret()
