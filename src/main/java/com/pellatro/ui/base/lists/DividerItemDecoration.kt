/*
 * Draws a drawable divider between the items of a RecyclerView laid out by a LinearLayoutManager.
 * getItemOffsets reserves the gap and onDrawOver paints into it, each following the layout's
 * orientation. Every item except adapter position 0 gets a gap before it, equal to the drawable's
 * intrinsic height (vertical) or width (horizontal). Drawing covers each attached child, with an
 * optional divider before the first child and after the last. A null divider turns both steps off.
 * Any other layout manager makes both overrides throw.
 */
package com.pellatro.ui.base.lists

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(
    private val divider: Drawable?,
    private val drawFirstDivider: Boolean,
    private val drawLastDivider: Boolean
) : RecyclerView.ItemDecoration() {

    private fun getOrientation(recyclerView: RecyclerView): Int {
        if (recyclerView.layoutManager !is LinearLayoutManager) {
            throw IllegalStateException(
                "DividerItemDecoration can only be used with a LinearLayoutManager."
            )
        }
        return (recyclerView.layoutManager as LinearLayoutManager).orientation
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (divider == null) {
            return
        }
        // Position 0 gets no gap, and neither does a view with no adapter position (NO_POSITION,
        // -1).
        if (parent.getChildAdapterPosition(view) < 1) {
            return
        }
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.top = divider.intrinsicHeight
        } else {
            outRect.left = divider.intrinsicWidth
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            super.onDrawOver(canvas, parent, state)
            return
        }
        val orientation = getOrientation(parent)
        val childCount = parent.childCount
        val dividerStart: Int
        val dividerEnd: Int
        val dividerOffset: Int
        // dividerStart and dividerEnd span the cross axis inside the parent's padding, so the
        // divider is as wide (or tall) as the content area.
        if (orientation == LinearLayoutManager.VERTICAL) {
            dividerOffset = divider.intrinsicHeight
            dividerStart = parent.paddingLeft
            dividerEnd = parent.width - parent.paddingRight
        } else {
            dividerOffset = divider.intrinsicWidth
            dividerStart = parent.paddingTop
            dividerEnd = parent.height - parent.paddingBottom
        }
        // i indexes attached children, not adapter positions, so skipping index 0 skips whichever
        // child is currently first on screen.
        for (i in (if (drawFirstDivider) 0 else 1) until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            var start: Int
            var end: Int
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Example: with child.top 100, topMargin 4 and intrinsicHeight 2, start is 96 and
                // end is 98. The bounds then become 94..96, the band ending just before the
                // child's margin.
                start = child.top - params.topMargin
                end = start + dividerOffset
            } else {
                start = child.left - params.leftMargin
                end = start + dividerOffset
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                divider.setBounds(
                    dividerStart,
                    start - dividerOffset,
                    dividerEnd,
                    end - dividerOffset
                )
            } else {
                divider.setBounds(
                    start - dividerOffset,
                    dividerStart,
                    end - dividerOffset,
                    dividerEnd
                )
            }
            divider.draw(canvas)
        }
        // childCount > 0 guards getChildAt on an empty list. The band starts after the last
        // child's far margin, so bottom 500, margin 0 and height 2 give 500..502.
        if (drawLastDivider && childCount > 0) {
            val child = parent.getChildAt(childCount - 1)
            val params = child.layoutParams as RecyclerView.LayoutParams
            var start: Int
            var end: Int
            if (orientation == LinearLayoutManager.VERTICAL) {
                start = child.bottom + params.bottomMargin
                end = start + dividerOffset
            } else {
                start = child.right + params.rightMargin
                end = start + dividerOffset
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                divider.setBounds(
                    dividerStart,
                    start,
                    dividerEnd,
                    end
                )
            } else {
                divider.setBounds(
                    start,
                    dividerStart,
                    end,
                    dividerEnd
                )
            }
            divider.draw(canvas)
        }
    }
}
