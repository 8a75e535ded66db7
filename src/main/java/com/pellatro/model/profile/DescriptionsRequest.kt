package com.pellatro.model.profile

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Reads the advisor's profile texts, or saves one when field ("about", "experience") and text are
 * given. locale picks an additional language; null means the main one.
 */
data class DescriptionsRequest(
    @SerializedName("field")
    val field: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("locale")
    val locale: String? = null
) : Secret()
