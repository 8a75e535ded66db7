/*
 * Extends LinkMovementMethod so that a touch down on a link adds a background span over exactly
 * that link's range, and lifting or cancelling removes it. The superclass then handles the event
 * as usual, including the click. Only one highlight span is tracked at a time, in pressedSpan.
 */
package com.pellatro.util

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement that paints the pressed link with the text view's highlight colour until the
 * finger is lifted, so the user sees which link they are about to open.
 */
class ColoredLinkMovementMethod : LinkMovementMethod() {

    private var pressedSpan: BackgroundColorSpan? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when (event.action) {
            // A down outside any link paints nothing and leaves an earlier highlight in place
            // until the lift.
            MotionEvent.ACTION_DOWN -> linkAt(widget, buffer, event)?.let { link ->
                clearPressed(buffer)
                val span = BackgroundColorSpan(widget.highlightColor)
                // EXCLUSIVE_EXCLUSIVE keeps the highlight from growing when text is inserted at
                // either edge of the link.
                buffer.setSpan(span, buffer.getSpanStart(link), buffer.getSpanEnd(link), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                pressedSpan = span
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                clearPressed(buffer)
                // Also removes the selection left on the buffer, so no selection stays visible
                // after the lift.
                Selection.removeSelection(buffer)
            }
        }
        // Always delegated, so the superclass still fires the link's click on lift.
        return super.onTouchEvent(widget, buffer, event)
    }

    private fun clearPressed(buffer: Spannable) {
        pressedSpan?.let { buffer.removeSpan(it) }
        pressedSpan = null
    }

    private fun linkAt(widget: TextView, buffer: Spannable, event: MotionEvent): ClickableSpan? {
        // Converts view coordinates to layout coordinates by subtracting padding and adding
        // scroll. Example: a touch at x 120 with left padding 20 and no scroll is layout x 100.
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        // Before the first layout pass there is no Layout, so no link can be found.
        val layout = widget.layout ?: return null
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        return buffer.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
    }
}
