package com.pellatro.model.profile

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Saves one field of the advisor's main information, e.g. field "name".
 */
data class MainInformationRequest(
    @SerializedName("field")
    val field: String,
    @SerializedName("text")
    val text: String
) : Secret()
