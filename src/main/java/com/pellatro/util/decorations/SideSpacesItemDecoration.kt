/*
 * Splits space between horizontal neighbours so the gaps between items and at both ends come out
 * equal.
 */
package com.pellatro.util.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * For horizontal lists: space before the first item, after the last one, and the same space
 * between neighbours (half on each side).
 */
class SideSpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // With space 16 the first item gets 16 left and 8 right, middle items 8 and 8, and the
        // last 8 and 16. A single item is both first and last, so it gets 16 on both sides.
        outRect.left = if (position == 0) space else space / 2
        outRect.right = if (position == last) space else space / 2
    }
}
