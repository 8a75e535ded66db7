package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * The signed-in account: what the app stores on log-in (id, role as a UserRole value, email,
 * name, avatar, auth token, zodiac sign, horoscope push switch), the socket session id of an
 * advisor, and whether a social log-in created the account just now.
 */
data class SignInResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("user_role")
    val userRole: Int,
    @SerializedName("email")
    val email: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("auth_token")
    val authToken: String?,
    @SerializedName("zodiac_sign")
    val zodiacSign: Int,
    @SerializedName("horoscope_push_enabled")
    val isHoroscopePushEnabled: Boolean,
    @SerializedName("socket_session_id")
    val socketSessionId: String?,
    @SerializedName("is_new_user")
    val isNewUser: Boolean
)
