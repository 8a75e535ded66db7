/*
 * Formats durations and timestamps for display. The instance methods forward to the static ones
 * with the Application as context, and the static ones take strings and date patterns from that
 * context's resources and locale.
 */
package com.pellatro.util.resources

import android.app.Application
import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.pellatro.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates and durations as the app shows them. The statics serve list rows, which have a view
 * context at hand; the injected instance formats with the app's own resources.
 */
class DateFormatter(private val application: Application, private val resourceProvider: ResourceProvider) {

    /**
     * Uses the Application as context, so callers need no view or screen.
     */
    fun getMinutes(durationSeconds: Int): String = getMinutes(application, durationSeconds)

    fun getFormattedDate(timeMillis: Long): String = getFormattedDate(application, timeMillis)

    companion object {
        /**
         * For timers: a format that ignores the time zone, so 90 000 ms reads "01:30".
         */
        @JvmStatic
        fun getSimpleDateFormatUTC(pattern: String, locale: Locale): SimpleDateFormat =
            SimpleDateFormat(pattern, locale).apply { timeZone = TimeZone.getTimeZone("UTC") }

        /**
         * A duration in seconds as whole minutes, rounded up: 61 s reads "2 min".
         */
        @JvmStatic
        fun getMinutes(context: Context, durationSeconds: Int): String {
            // Adding 59 before the integer division rounds up: 0 s gives 0, 60 s gives 1 and 61 s
            // gives 2. The same count also picks the plural form.
            val minutes = (durationSeconds + 59) / 60
            return context.resources.getQuantityString(R.plurals.minutes_short, minutes, minutes)
        }

        /**
         * Today's times as a time of day, older ones as a date.
         */
        @JvmStatic
        fun getFormattedDate(context: Context, timeMillis: Long): String =
            if (DateUtils.isToday(timeMillis)) DateFormat.getTimeFormat(context).format(Date(timeMillis))
            else DateFormat.getMediumDateFormat(context).format(Date(timeMillis))
    }
}
