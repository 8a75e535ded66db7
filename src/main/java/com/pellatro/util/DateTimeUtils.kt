/*
 * Date helpers for analytics and for the transactions list. One converts an install timestamp
 * between two text layouts, and the other delegates to Android's locale-aware date formatting.
 */
package com.pellatro.util

import android.content.Context
import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateTimeUtils {

    /**
     * AppsFlyer reports install_time as "yyyy-MM-dd HH:mm:ss.SSS" (sometimes without the
     * milliseconds) in UTC; Mixpanel dates are "yyyy-MM-dd'T'HH:mm:ss". Text in neither form is
     * returned unchanged.
     */
    @JvmStatic
    fun convertAFInstallDateToMPDate(afDate: String): String {
        val utc = TimeZone.getTimeZone("UTC")
        // The pattern with milliseconds goes first; the first pattern that parses wins.
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss")) {
            try {
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them over. A new formatter per attempt shares no state between threads.
                val parser = SimpleDateFormat(pattern, Locale.US).apply { timeZone = utc; isLenient = false }
                val date = parser.parse(afDate) ?: continue
                // Both sides use UTC, so the clock time is unchanged: the space becomes 'T' and
                // any milliseconds are dropped.
                return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = utc }.format(date)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        // Reached when neither pattern matched, so callers always get a string back.
        return afDate
    }

    /**
     * Section date of the transactions list: the weekday-free full date in the user's locale,
     * with the year left out for dates in the current year.
     */
    @JvmStatic
    fun formatTransactionsHistoryDate(context: Context, timeMillis: Long): String =
        DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_DATE)
}
