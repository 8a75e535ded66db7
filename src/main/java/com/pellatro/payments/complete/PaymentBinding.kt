/*
 * Data-binding adapter that shows a text with its first web address drawn bold and in the app's ui
 * colour.
 */
package com.pellatro.payments.complete

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.pellatro.R

@BindingAdapter(value = ["textUrlHighlight"])
fun setTextUrlHighlight(view: TextView, text: String) {
    var start: Int
    var end: Int
    val pattern = Patterns.WEB_URL
    val matcher = pattern.matcher(text)
    val string = SpannableString(text)

    // Only the first match is styled, so later URLs stay plain, and text without any URL is set
    // unchanged.
    if (matcher.find()) {
        start = matcher.start()
        end = matcher.end()

        // Exclusive-exclusive spans do not grow when text is inserted at either edge of the URL.
        string.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(view.context, R.color.ui)
            ),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    view.text = string
}
