package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for a password-reset mail.
 */
data class ForgotPasswordRequest(
    @SerializedName("email")
    val email: String
) : Secret()
