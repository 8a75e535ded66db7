/*
 * Gson fills a history entry from JSON, and the two helpers turn its raw epoch seconds and signed
 * amount into display text.
 */
package com.pellatro.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.pellatro.R
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * One entry of the payment history: a signed amount (negative when money was spent), what it was
 * for, the chat or call length in minutes, and when it happened (epoch seconds).
 */
data class Payment(
    @SerializedName("amount")
    val amount: Float?,
    @SerializedName("note")
    val note: String?,
    @SerializedName("source")
    val source: PaymentSource?,
    @SerializedName("length")
    val length: Int,
    @SerializedName("date")
    val date: Long
) {
    /**
     * The time of day, in the device's short format; the history groups payments under their
     * dates.
     */
    val formattedDate: String
        get() = DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(date * 1000))

    /**
     * The amount with its sign and two decimals in the price format, e.g. "-$2.50" or "+$10.00".
     */
    fun getFormattedAmount(context: Context): String {
        // A missing amount counts as 0 and shows as "+" with 0.00.
        val value = amount ?: 0f
        val sign = if (value < 0) "-" else "+"
        // Locale.US keeps the "." decimal separator on any device. abs strips the sign so that
        // only the one added here shows; for example, -2.5 gives "-" and "2.50".
        return sign + context.getString(R.string.holder_price, String.format(Locale.US, "%.2f", abs(value)))
    }
}
