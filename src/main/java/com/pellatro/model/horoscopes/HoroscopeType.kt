/*
 * Maps each horoscope period to the lower-case text used on the wire; getByText reads that text
 * back, so text() and getByText round-trip for all four values, e.g. "Weekly" gives WEEKLY and
 * "week" gives null.
 */
package com.pellatro.model.horoscopes

/**
 * The horoscope periods, each with the text the server, pushes and screen arguments use.
 */
enum class HoroscopeType(private val text: String) {
    DAILY("daily"),
    WEEKLY("weekly"),
    MONTHLY("monthly"),
    YEARLY("yearly");

    fun text(): String = text

    companion object {
        /**
         * Case-insensitive; null or an unknown text gives null.
         */
        @JvmStatic
        fun getByText(text: String?): HoroscopeType? = values().firstOrNull { it.text.equals(text, ignoreCase = true) }
    }
}
