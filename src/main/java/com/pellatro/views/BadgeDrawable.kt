/*
 * Draws a filled disc with a centred count in the top-right of the drawable's bounds. setCount
 * stores the text and invalidates the drawable so its host redraws, and draw works out the
 * geometry from the current bounds on every pass. Alpha reaches both paints, the colour filter
 * only the disc.
 */
package com.pellatro.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.pellatro.R
import kotlin.math.max

/**
 * Unread counter drawn as a layer over a toolbar icon: a red disc in the top-right corner with the
 * count in it. An empty count or "0" draws nothing.
 */
class BadgeDrawable(context: Context) : Drawable() {

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.error) }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.white)
        typeface = Typeface.DEFAULT_BOLD
        textAlign = Paint.Align.CENTER
        // 9 sp converted to pixels, e.g. 27 px where scaledDensity is 3.
        textSize = context.resources.displayMetrics.scaledDensity * TEXT_SIZE_SP
    }
    private val textBounds = Rect()
    private var count = ""

    fun setCount(count: String) {
        this.count = count
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        if (count.isEmpty() || count == "0") return
        val width = bounds.width().toFloat()
        // The disc covers the upper-right quarter-and-a-bit of the icon.
        val radius = max(width, bounds.height().toFloat()) / 4f + 2f
        // Example: 48×48 bounds give radius 48/4+2 = 14 and a centre 13 px in from the right and
        // 13 px down from the top, so the disc reaches 1 px past the top and right edges.
        val cx = bounds.right - radius + 1f
        val cy = bounds.top + radius - 1f
        canvas.drawCircle(cx, cy, radius, badgePaint)
        textPaint.getTextBounds(count, 0, count.length, textBounds)
        // drawText takes a baseline, so adding half the measured text height lowers the glyphs to
        // sit about centred on cy, while Align.CENTER centres them on cx.
        canvas.drawText(count, cx, cy + textBounds.height() / 2f, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        badgePaint.alpha = alpha
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        badgePaint.colorFilter = colorFilter
    }

    /**
     * Translucent because the disc covers only part of the bounds and the rest stays transparent.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val TEXT_SIZE_SP = 9f
    }
}
