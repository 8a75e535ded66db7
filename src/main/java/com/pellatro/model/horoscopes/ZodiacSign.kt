/*
 * Maps the server's sign codes to signs, date ranges and pictures. getByValue turns a stored or
 * received code back into a sign, getDates exposes a sign's range, and convertToDate turns either
 * end of that range into a Date for display.
 */
package com.pellatro.model.horoscopes

import androidx.annotation.DrawableRes
import com.pellatro.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The twelve signs, each with the code the server and preferences use (1..12), its date range
 * as month-day text ("MM-dd") and its picture. Code 0, the unset preference, maps to no sign.
 */
enum class ZodiacSign(private val code: Int, private val start: String, private val end: String, @DrawableRes val image: Int) {
    ARIES(1, "03-21", "04-19", R.drawable.ic_sign_aries),
    TAURUS(2, "04-20", "05-20", R.drawable.ic_sign_taurus),
    GEMINI(3, "05-21", "06-20", R.drawable.ic_sign_gemini),
    CANCER(4, "06-21", "07-22", R.drawable.ic_sign_cancer),
    LEO(5, "07-23", "08-22", R.drawable.ic_sign_leo),
    VIRGO(6, "08-23", "09-22", R.drawable.ic_sign_virgo),
    LIBRA(7, "09-23", "10-22", R.drawable.ic_sign_libra),
    SCORPIO(8, "10-23", "11-21", R.drawable.ic_sign_scorpio),
    SAGITTARIUS(9, "11-22", "12-21", R.drawable.ic_sign_sagittarius),
    /**
     * The only range that crosses the new year, so convertToDate gives it a start later than its
     * end (22 Dec 1970 against 19 Jan 1970).
     */
    CAPRICORN(10, "12-22", "01-19", R.drawable.ic_sign_capricorn),
    AQUARIUS(11, "01-20", "02-18", R.drawable.ic_sign_aquarius),
    PISCES(12, "02-19", "03-20", R.drawable.ic_sign_pisces);

    /**
     * This code is what DealHoroscopeRequest and SetZodiacSignRequest send as zodiac_sign, and
     * what getByValue takes back.
     */
    fun value(): Int = code

    /**
     * First and last day of a sign, as "MM-dd"; convertToDate turns either into a Date.
     */
    data class Dates(val start: String, val end: String)

    /**
     * getByValue gives null for any code outside 1..12. convertToDate parses with Locale.US and
     * the default time zone, so "02-19" gives 19 Feb 1970 at local midnight, and text not in MM-dd
     * form throws ParseException.
     */
    companion object {
        @JvmStatic
        fun getByValue(value: Int): ZodiacSign? = values().firstOrNull { it.code == value }

        /**
         * getDates(LEO) gives Dates("07-23", "08-22"); a null sign gives null.
         */
        @JvmStatic
        fun getDates(sign: ZodiacSign?): Dates? = sign?.let { Dates(it.start, it.end) }

        /**
         * The day in the epoch year (1970), which is enough to format month and day.
         */
        @JvmStatic
        fun convertToDate(monthDay: String): Date = SimpleDateFormat("MM-dd", Locale.US).parse(monthDay)!!
    }
}
