package com.pellatro.model.profile

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Sets a new phone number: the id of the chosen calling code and the national number, both sent
 * as text. A verification code follows.
 */
data class EditPhoneNumberRequest(
    @SerializedName("calling_code_id")
    val callingCodeId: String,
    @SerializedName("phone")
    val phone: String
) : Secret()
