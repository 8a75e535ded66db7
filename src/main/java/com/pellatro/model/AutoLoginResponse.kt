package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * The account an auto-login signed in, with what the app stores for it (role as a UserRole
 * value).
 */
data class AutoLoginResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("user_role")
    val userRole: Int,
    @SerializedName("email")
    val email: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("auth_token")
    val authToken: String?,
    @SerializedName("zodiac_sign")
    val zodiacSign: Int,
    @SerializedName("horoscope_push_enabled")
    val isHoroscopePushEnabled: Boolean
)
