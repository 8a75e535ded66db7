/*
 * Draws a centred row of dots over the bottom of a RecyclerView, one per adapter item, and
 * highlights the dot of the current item. getItemOffsets reserves bottomMargin below each item
 * view. onDrawOver paints the inactive dots across that strip, then picks an active position from
 * the layout manager and draws the active dot on top at the same spacing. Both paints use a one-dp
 * stroke and fill style and differ only in colour.
 */
package com.pellatro.util

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration for a [RecyclerView] which displays a row
 * of dots (indexes of items).
 * Works for [RecyclerView]s with [LinearLayoutManager] or [GridLayoutManager].
 * [bottomMargin] is the space between the last item of the [RecyclerView] and the bottom edge of the [RecyclerView].
 */
class DotsIndicatorDecoration(

    private val dotRadius: Int = DpPxConvertor.dpToPx(8),
    private val dotSpacing: Int = DpPxConvertor.dpToPx(12),
    private val bottomMargin: Int = DpPxConvertor.dpToPx(12),
    @ColorInt inactiveColor: Int = Color.GRAY,
    @ColorInt activeColor: Int = Color.RED

) : RecyclerView.ItemDecoration() {

    private val inactivePaint: Paint = Paint()
    private val activePaint: Paint = Paint()

    init {

        val strokeWidth = Resources.getSystem().displayMetrics.density * 1

        with(inactivePaint) {
            strokeCap = Paint.Cap.ROUND
            setStrokeWidth(strokeWidth)
            style = Paint.Style.FILL
            isAntiAlias = true
            color = inactiveColor
        }

        with(activePaint) {
            strokeCap = Paint.Cap.ROUND
            setStrokeWidth(strokeWidth)
            style = Paint.Style.FILL
            isAntiAlias = true
            color = activeColor
        }
    }

    private fun drawActiveDot(canvas: Canvas, paddingLeft: Float, paddingTop: Float, activePosition: Int) = with(canvas) {

        // The centre x of dot i is paddingLeft + r + i·(2r + spacing). For example, r=8,
        // spacing=12 and i=2 give paddingLeft + 8 + 56.
        drawCircle(paddingLeft + dotRadius + (dotRadius * 2 + dotSpacing) * activePosition,
            paddingTop,
            dotRadius.toFloat(),
            activePaint
        )
    }

    private fun drawInactiveDots(canvas: Canvas, paddingLeft: Float, paddingTop: Float, itemCount: Int) = with(canvas) {

        val xOffset = paddingLeft + dotRadius
        val paddingBetweenItems = (dotRadius * 2 + dotSpacing).toFloat()

        repeat(itemCount) {
            drawCircle(xOffset + paddingBetweenItems * it,
                paddingTop,
                dotRadius.toFloat(),
                inactivePaint
            )
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        super.getItemOffsets(outRect, view, parent, state)

        outRect.bottom = bottomMargin
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        super.onDrawOver(canvas, parent, state)

        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount

        // total width of all inactive dots & paddings
        val totalLength = (dotRadius * 2 * itemCount + dotSpacing * (maxOf(0, itemCount - 1))).toFloat()
        // padding that centers all dots horizontally
        val paddingLeft = (parent.width - totalLength) / 2F
        // Dots are centred vertically in the bottom margin: with a height of 500 and a margin of
        // 12, the centre y is 494.
        val paddingTop = parent.height - bottomMargin / 2F

        drawInactiveDots(canvas, paddingLeft, paddingTop, itemCount)

        // determine the position to start active dot drawing from
        val activePosition = when (val layoutManager = parent.layoutManager) {

            // designed only for vertical GridLayoutManager
            is GridLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }

            is LinearLayoutManager -> {

                // A completely visible position is -1 when no item is fully visible. That value
                // flows into activePosition and is caught below.
                val min = (parent.layoutManager as LinearLayoutManager?)?.findFirstCompletelyVisibleItemPosition() ?: 0
                val max = (parent.layoutManager as LinearLayoutManager?)?.findLastCompletelyVisibleItemPosition() ?: 0

                // The last item is chosen only when it and an earlier item are both fully visible.
                // For example, min 3 and max 5 with 6 items gives 5; otherwise the first fully
                // visible item is used.
                if (max > min && max == itemCount - 1) max else min
            }

            else -> return
        }

        // Skips the active dot when no position was found or when the view for that position is
        // not currently laid out.
        if (activePosition == -1 || parent.layoutManager?.findViewByPosition(activePosition) == null) {
            return
        }

        drawActiveDot(canvas, paddingLeft, paddingTop, activePosition)
    }
}
