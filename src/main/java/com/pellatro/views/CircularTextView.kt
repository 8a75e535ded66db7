/*
 * Draws its text over a filled circle: a gray disc with a red disc inset by the stroke width,
 * which leaves a gray ring of that width around the red fill. Before drawing, the view is forced
 * square on its larger side.
 */
package com.pellatro.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import com.pellatro.R

class CircularTextView : AppCompatTextView {

    private var strokeWidth = 0f

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    private fun resolveColor(@ColorRes resId: Int): Int {
        return context.getColor(resId)
    }

    override fun draw(canvas: Canvas) {
        val red = Paint()
        red.color = resolveColor(R.color.error)
        red.flags = Paint.ANTI_ALIAS_FLAG

        val gray = Paint()
        gray.color = resolveColor(R.color.shade1)
        gray.flags = Paint.ANTI_ALIAS_FLAG
        var h = height
        val w = width

        // The side is the larger of width and height, so 40 by 30 gives 40 and a radius of 20.
        if (h <= w) h = w

        val radius = h / 2

        // The size is reset only when the current minimums differ, so repeated draws at the same
        // size skip it.
        if (minHeight != h || minWidth != h) {
            this.height = h
            this.width = h
        }

        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat(), gray)
        canvas.drawCircle(radius.toFloat(), radius.toFloat(), radius.toFloat() - strokeWidth, red)

        super.draw(canvas)
    }

    /**
     * Converts dp to pixels by the screen density, so 2dp at density 3 gives 6px.
     */
    fun setStrokeWidth(dp: Int) {
        val scale = this.context.resources.displayMetrics.density
        strokeWidth = (dp * scale)
    }
}
