/*
 * Applies one fixed inset set to every item, so the facing insets of neighbours add up: top 8 and
 * bottom 8 leave 16 between rows.
 */
package com.pellatro.util.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The same margins around every item, given as {left, top, right, bottom} in pixels.
 */
class SpacesItemDecoration(private val spaces: IntArray) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spaces[0], spaces[1], spaces[2], spaces[3])
    }
}
