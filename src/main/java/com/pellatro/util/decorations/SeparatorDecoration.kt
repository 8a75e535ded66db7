/*
 * Reserves space below each item in getItemOffsets and draws the line into that space in onDraw.
 * Both skip the last adapter position and views with no position, so they agree on margins and on
 * the stroke width set once in paint.
 */
package com.pellatro.util.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin line under every item but the last. heightDp is the line's thickness; margins are
 * {left, top, right, bottom} in pixels: left/right inset the line, top/bottom add room around it.
 */
class SeparatorDecoration(
    context: Context,
    @ColorInt color: Int,
    heightDp: Float,
    private val margins: FloatArray
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        this.color = color
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.resources.displayMetrics)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) return
        // The gap is top margin plus stroke plus bottom margin, truncated to an int: margins of 4
        // and 4 with a 1.5dp line at density 2 (3 px) give 11 px.
        outRect.bottom = (margins[1] + paint.strokeWidth + margins[3]).toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft + margins[0]
        val right = parent.width - parent.paddingRight - margins[2]
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position == state.itemCount - 1) continue
            // The line's centre sits the top margin plus half the stroke below the item, and
            // translationY keeps it with an item that is moving in an animation.
            val y = child.bottom + child.translationY + margins[1] + paint.strokeWidth / 2
            c.drawLine(left, y, right, y, paint)
        }
    }
}
