/*
 * Asks for the code again, passing the captcha token, which may be null.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName

data class ResendCodeRequest(
    @SerializedName("captcha_token")
    val captchaToken: String?
) : Secret()
