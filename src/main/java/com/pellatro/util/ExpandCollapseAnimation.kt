/*
 * Height animation for expanding or collapsing a view in place. The constructor measures the
 * view's natural height once, and each frame sets the layout height to a share of it and requests
 * layout.
 */
package com.pellatro.util

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Grows a view from zero to its wrapped height (type 0) or shrinks it to zero and hides it
 * (type 1) over duration milliseconds.
 */
class ExpandCollapseAnimation(
    private val view: View,
    duration: Int,
    private val type: Int,
    context: Context
) : Animation() {

    private val targetHeight: Int

    init {
        this.duration = duration.toLong()
        // A view that is not yet laid out has width 0, so the screen width is used as the
        // measuring limit instead.
        val width = view.width.takeIf { it > 0 } ?: context.resources.displayMetrics.widthPixels
        // An AT_MOST width with an UNSPECIFIED height gives the height the content wants at that
        // width.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        targetHeight = view.measuredHeight
        // Expand starts at height 0 and already visible, so the first frame does not flash the
        // full view.
        if (type == EXPAND) {
            view.layoutParams.height = 0
            view.visibility = View.VISIBLE
        }
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        // Example: a target of 200 px at interpolated time 0.25 gives 50 px when expanding and 150
        // px when collapsing.
        val progress = if (type == EXPAND) interpolatedTime else 1f - interpolatedTime
        if (type == COLLAPSE && interpolatedTime >= 1f) {
            view.visibility = View.GONE
        } else {
            view.layoutParams.height = (targetHeight * progress).toInt()
        }
        view.requestLayout()
    }

    /**
     * Tells the framework that the view's bounds change on every frame.
     */
    override fun willChangeBounds(): Boolean = true

    companion object {
        const val EXPAND = 0
        const val COLLAPSE = 1
    }
}
