/*
 * Draws a divider next to rows of one chosen view type, or next to every row when dividerType is
 * ALL_TYPES. pairedWithPrevious puts the divider above the matching row instead of below it. A
 * types array further limits those top dividers to rows whose previous row has a listed type.
 * getDividerSpacing makes the per-row choice, getItemOffsets reserves exactly the drawable's
 * intrinsic height on that side, and onDraw paints the drawable there.
 */
package com.pellatro.ui.base.lists

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class CustomTypesDividerItemDecoration(
    context: Context,
    drawable: Drawable? = null,
    private val dividerType: Int = ALL_TYPES,
    private val pairedWithPrevious: Boolean = false,
    private val types: Array<Int>? = null,
    private val startOffset: Int = 0,
    private val endOffset: Int = 0,
) : DividerItemDecoration(context, VERTICAL) {

    init {
        drawable?.let { setDrawable(it) }
    }

    /**
     * Reused for every child in onDraw, so no Rect is allocated per draw pass.
     */
    private val bounds = Rect()

    /**
     * Bottom dividers ignore types. Example with dividerType 2, pairedWithPrevious true and types
     * [1], on rows of types [1, 2, 2]. Row 0 is type 1, so it gets nothing. Row 1 follows a 1 and
     * gets a top divider. Row 2 follows a 2 and gets none. The first row is compared against -1.
     */
    private fun getDividerSpacing(view: View, parent: RecyclerView): CustomTypesDividerSpacing {
        val childAdapterPosition = parent.getChildAdapterPosition(view)

        // Rows without an adapter position, such as ones being removed, get no divider.
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return CustomTypesDividerSpacing()
        }

        val adapter = parent.adapter
        if (adapter == null || childAdapterPosition < 0 || childAdapterPosition >= adapter.itemCount) {
            return CustomTypesDividerSpacing()
        }

        val currItemViewType = adapter.getItemViewType(childAdapterPosition)

        // Without types, every matching row gets a divider on the side that pairedWithPrevious
        // picks.
        return if (types == null) {
            CustomTypesDividerSpacing(
                top = (currItemViewType == dividerType || dividerType == ALL_TYPES) && pairedWithPrevious,
                bottom = (currItemViewType == dividerType || dividerType == ALL_TYPES) && !pairedWithPrevious
            )
        } else {
            val prevItemViewType = if (childAdapterPosition - 1 >= 0) adapter.getItemViewType(childAdapterPosition - 1) else -1

            CustomTypesDividerSpacing(
                top = (currItemViewType == dividerType || dividerType == ALL_TYPES) && pairedWithPrevious && types.contains(prevItemViewType),
                bottom = (currItemViewType == dividerType || dividerType == ALL_TYPES) && !pairedWithPrevious
            )
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Local copy: drawable is a nullable getter, so only a local value can be smart-cast after
        // the null check.
        val drawable = drawable
        if (drawable == null) {
            outRect.set(0, 0, 0, 0)
            return
        }

        val dividerSpacing = getDividerSpacing(view, parent)

        // Reserving the drawable's own height makes the gap exactly as tall as the divider drawn
        // into it.
        outRect.set(
            0,
            if (dividerSpacing.isTop()) {
                drawable.intrinsicHeight
            } else 0,
            0,
            if (dividerSpacing.isBottom()) {
                drawable.intrinsicHeight
            } else 0,
        )
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = drawable ?: return

        if (parent.layoutManager == null) return

        canvas.save()
        val width = parent.width - endOffset
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val dividerSpacing = getDividerSpacing(child, parent)

            // Decorated bounds include the reserved offsets. A bottom divider drawn upward from
            // bounds.bottom therefore fills the bottom gap, and a top one drawn down from
            // bounds.top fills the top gap.
            parent.getDecoratedBoundsWithMargins(child, bounds)

            if (dividerSpacing.isBottom()) {
                // Adding translationY keeps the divider attached to the row while item animations
                // shift it.
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - drawable.intrinsicHeight
                drawable.setBounds(startOffset, top, width, bottom)
                drawable.draw(canvas)
            }

            if (dividerSpacing.isTop()) {
                val top = bounds.top + child.translationY.roundToInt()
                val bottom = top + drawable.intrinsicHeight
                drawable.setBounds(startOffset, top, width, bottom)
                drawable.draw(canvas)
            }
        }
        canvas.restore()
    }

    private class CustomTypesDividerSpacing(
        private val top: Boolean = false,
        private val bottom: Boolean = false,
    ) {
        fun isTop() = top
        fun isBottom() = bottom
    }

    companion object {
        // dividerType value that matches every view type
        private const val ALL_TYPES = -100
    }
}
