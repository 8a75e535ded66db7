/*
 * Draws a divider above each chat row. It reserves a gap above the row whose height depends on
 * whether the row's view type matches the previous row's. getDividerSpacing makes that choice per
 * child; getItemOffsets turns it into a top inset from a dimension resource. onDraw paints the
 * drawable at its intrinsic height at the top of each child's decorated bounds. Without a
 * drawable, neither space nor divider is added.
 */
package com.pellatro.ui.base.lists

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R
import kotlin.math.roundToInt

class ChatDividerItemDecoration(
    private val context: Context,
    drawable: Drawable? = null,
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
     * Rows without a valid adapter position, such as ones being removed, get the default with no
     * divider. Example with view types [A, A, B]: position 0 compares against -1 and gets 8dp.
     * Position 1 matches A and gets 4dp. Position 2 differs and gets 8dp.
     */
    private fun getDividerSpacing(view: View, parent: RecyclerView): ChatDividerSpacing {
        val childAdapterPosition = parent.getChildAdapterPosition(view)

        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return ChatDividerSpacing()
        }

        val adapter = parent.adapter
        if (adapter == null || childAdapterPosition < 0 || childAdapterPosition >= adapter.itemCount) {
            return ChatDividerSpacing()
        }

        val currItemViewType = adapter.getItemViewType(childAdapterPosition)
        val prevItemViewType = if (childAdapterPosition - 1 >= 0) adapter.getItemViewType(childAdapterPosition - 1) else -1

        return ChatDividerSpacing(
            top = true,
            bottom = false,
            dimenRes = if (prevItemViewType == currItemViewType) R.dimen.item_divider_4dp else R.dimen.item_divider_8dp
        )
    }

    /**
     * The inset comes from the dimen resource truncated to whole pixels. It does not depend on the
     * drawable's intrinsic height, which is what onDraw uses.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (drawable == null) {
            outRect.set(0, 0, 0, 0)
            return
        }

        val dividerSpacing = getDividerSpacing(view, parent)

        outRect.set(
            0,
            if (dividerSpacing.isTop()) {
                context.resources.getDimension(dividerSpacing.getDimenRes()).toInt()
            } else 0,
            0,
            if (dividerSpacing.isBottom()) {
                context.resources.getDimension(dividerSpacing.getDimenRes()).toInt()
            } else 0,
        )
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = drawable ?: return

        if (parent.layoutManager == null) return

        canvas.save()
        // Right edge of every divider; the left edge is startOffset.
        val width = parent.width - endOffset
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val dividerSpacing = getDividerSpacing(child, parent)

            // The bounds include the offsets from getItemOffsets, so the top divider lands in the
            // reserved gap.
            parent.getDecoratedBoundsWithMargins(child, bounds)

            if (dividerSpacing.isBottom()) {
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - drawable.intrinsicHeight
                drawable.setBounds(startOffset, top, width, bottom)
                drawable.draw(canvas)
            }

            if (dividerSpacing.isTop()) {
                // Adding translationY keeps the divider with its row while item animations move
                // the row.
                val top = bounds.top + child.translationY.roundToInt()
                val bottom = top + drawable.intrinsicHeight
                drawable.setBounds(startOffset, top, width, bottom)
                drawable.draw(canvas)
            }
        }
        canvas.restore()
    }

    private class ChatDividerSpacing(
        private val top: Boolean = false,
        private val bottom: Boolean = false,
        private val dimenRes: Int = R.dimen.item_divider_4dp,
    ) {
        fun isTop() = top
        fun isBottom() = bottom
        fun getDimenRes() = dimenRes
    }
}
