/*
 * Gives every item the full spacing on its right, except the last, which gets half, and gives the
 * first item half on its left; for a spacing of 16 and three items the left|right offsets are
 * 8|16, 0|16 and 0|8.
 */
package com.pellatro.views.chats.carousel

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal list spacing: [innerSpacing] px between neighbouring items and, at both ends, half
 * of it, so a centred first or last item has the same room around it as the others.
 */
class LinearHorizontalSpacingDecoration(private val innerSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = if (position == 0) innerSpacing / 2 else 0
        outRect.right = if (position == state.itemCount - 1) innerSpacing / 2 else innerSpacing
    }
}
