package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Tells the server the language the app shows, so texts come in it.
 */
data class LocaleUpdateRequest(
    @SerializedName("locale")
    val locale: String
) : Secret()
