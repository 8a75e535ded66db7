package com.pellatro.model.horoscopes

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Asks for one horoscope: the sign code (ZodiacSign.value()) and the period text
 * (HoroscopeType.text()).
 */
data class DealHoroscopeRequest(
    @SerializedName("zodiac_sign")
    val zodiacSign: Int,
    @SerializedName("date_type")
    val dateType: String
) : Secret()
