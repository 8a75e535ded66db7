package com.pellatro.model.horoscopes

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The twelve signs, each with the code the server and preferences use (1..12) and its date range
 * as month-day text ("MM-dd"). Code 0, the unset preference, maps to no sign.
 */
enum class ZodiacSign(private val code: Int, private val start: String, private val end: String) {
    ARIES(1, "03-21", "04-19"),
    TAURUS(2, "04-20", "05-20"),
    GEMINI(3, "05-21", "06-20"),
    CANCER(4, "06-21", "07-22"),
    LEO(5, "07-23", "08-22"),
    VIRGO(6, "08-23", "09-22"),
    LIBRA(7, "09-23", "10-22"),
    SCORPIO(8, "10-23", "11-21"),
    SAGITTARIUS(9, "11-22", "12-21"),
    CAPRICORN(10, "12-22", "01-19"),
    AQUARIUS(11, "01-20", "02-18"),
    PISCES(12, "02-19", "03-20");

    fun value(): Int = code

    /**
     * First and last day of a sign, as "MM-dd"; convertToDate turns either into a Date.
     */
    data class Dates(val start: String, val end: String)

    companion object {
        @JvmStatic
        fun getByValue(value: Int): ZodiacSign? = values().firstOrNull { it.code == value }

        @JvmStatic
        fun getDates(sign: ZodiacSign?): Dates? = sign?.let { Dates(it.start, it.end) }

        /**
         * The day in the epoch year (1970), which is enough to format month and day.
         */
        @JvmStatic
        fun convertToDate(monthDay: String): Date = SimpleDateFormat("MM-dd", Locale.US).parse(monthDay)!!
    }
}
