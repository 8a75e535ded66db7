package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * The code the user received by SMS, with the captcha token when one was obtained.
 */
data class CodeRequest(
    @SerializedName("code")
    val code: String,
    @SerializedName("captcha_token")
    val captchaToken: String?
) : Secret()
