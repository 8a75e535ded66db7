package com.pellatro.model.horoscopes

import com.google.gson.annotations.SerializedName

/**
 * The horoscope text for the requested sign and period; null when the server has none.
 */
data class DealHoroscopeResponse(
    @SerializedName("text")
    val text: String?
)
