/*
 * Clips the image to a rounded rectangle covering the whole view, rebuilt on every draw.
 */
package com.pellatro.views.rounded

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image with rounded corners ([cornerRadius] px, 8 dp by default): the picture is clipped to a
 * rounded rectangle of the view's bounds.
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /**
     * On a screen with density 2 the default is 16 px; the setter redraws through invalidate.
     */
    var cornerRadius: Float = 8 * resources.displayMetrics.density
        set(value) {
            field = value
            invalidate()
        }

    private val clip = Path()
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt from the current size on each draw, so resizes need no extra step;
        // the Path and RectF fields are reused so drawing allocates nothing.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clip.reset()
        clip.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        // Saving and then restoring to that count keeps the clip confined to this view's own image
        // drawing.
        val save = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
