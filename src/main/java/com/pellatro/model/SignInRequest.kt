/*
 * Email and password log-in body, sent alongside Secret's secret and auth fields.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName

data class SignInRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
) : Secret()
