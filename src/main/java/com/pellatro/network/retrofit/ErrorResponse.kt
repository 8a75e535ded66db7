package com.pellatro.network.retrofit

import com.google.gson.annotations.SerializedName

/**
 * The error JSON the server sends with a non-2xx answer. errorField names the request field that
 * was rejected and errorMessage says what is wrong with it (the details of a form error; a refusal
 * by code, such as call-to-expert's, has none); message is the general text. Every field has a
 * default, so an empty body still gives an instance. The names follow BaseResponse's snake_case keys.
 */
data class ErrorResponse(
    @SerializedName("error_code")
    val errorCode: Int = 0,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error_field")
    val errorField: String? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null,
)
