package com.pellatro.views.chats.carousel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R
import kotlin.math.abs
import kotlin.math.roundToInt

class ProminentLayoutManager(
    context: Context,
    private val distanceFactor: Float = 1.5f,
    private val shrinkFactor: Float = 0.5f,
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    private val prominentThreshold: Int =
        context.resources.getDimensionPixelSize(R.dimen.prominent_threshold)

    private fun applyCarouselTransforms() {
        val screenCenter = width / 2f // Horizontal center of the screen
        val maxDistance = distanceFactor * screenCenter // Distance at which the shrink reaches its maximum
        // Offset carried over from the previous item to the next one
        var carriedOffset = 0f

        for (i in 0 until childCount) {
            val child = getChildAt(i)!!

            val childCenter = (child.left + child.right) / 2f // Horizontal center of the item
            val distanceFromCenter = abs(childCenter - screenCenter) // Always positive

            child.isActivated = distanceFromCenter < prominentThreshold

            // Scale falls linearly from 1 at the center to 1 - shrinkFactor at maxDistance and
            // stays there. With width 1000 and shrinkFactor 0.5, maxDistance is 750, so an item
            // 375 px off center gets 0.75.
            val scale = 1f - shrinkFactor * (distanceFromCenter / maxDistance).coerceAtMost(1f)
            child.scaleX = scale
            child.scaleY = scale

            // Calculate X-axis translation to keep the item centered while scaling
            val direction = if (childCenter > screenCenter) -1 else 1
            // Shift by half the width lost to scaling, toward the center. A 200 px item at scale
            // 0.75 moves 25 px.
            val translation = (child.width * (1 - scale) / 2f) * direction

            child.translationX = carriedOffset + translation

            // If we also need to adjust the adjacent item due to the scaling of the central item
            if (translation > 0 && i >= 1) {
                val adjacentItem = getChildAt(i - 1)!!
                adjacentItem.translationX += translation * 2
                carriedOffset = 0f
            } else if (translation < 0) {
                // The gap left by a right-side item shrinking is passed on, doubled, to the next
                // child.
                carriedOffset = translation * 2
            } else {
                carriedOffset = 0f
            }
        }
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        // With width 1000 and shrinkFactor 0.5, this lays out 2000 extra px beyond the visible
        // edges.
        return (width / (1 - shrinkFactor)).roundToInt()
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Transforms depend on current child positions, so they rerun after each layout and
        // scroll.
        applyCarouselTransforms()
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
        if (orientation == HORIZONTAL) {
            applyCarouselTransforms()
        }
        return scrolled
    }
}
