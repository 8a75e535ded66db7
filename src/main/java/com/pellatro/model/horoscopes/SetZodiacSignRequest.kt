package com.pellatro.model.horoscopes

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Stores the user's sign on the server, by its code (ZodiacSign.value()).
 */
data class SetZodiacSignRequest(
    @SerializedName("zodiac_sign")
    val zodiacSign: Int
) : Secret()
