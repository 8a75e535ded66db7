package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Logs in with a social network's access token; type names the network (for example
 * "facebook").
 */
data class SocialLoginRequest(
    @SerializedName("token")
    val token: String,
    @SerializedName("type")
    val type: String
) : Secret()
