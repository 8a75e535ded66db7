package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Creates an account with email and password.
 */
data class SignUpRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
) : Secret()
