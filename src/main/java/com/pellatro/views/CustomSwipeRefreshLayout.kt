/*
 * Decides per gesture whether the refresh layout may intercept. ACTION_DOWN records the start
 * point and clears the flag, and the first MOVE that passes the touch slop sideways, and goes more
 * sideways than down, sets it. While the flag is set, intercept returns false, leaving the gesture
 * to the child until the next DOWN.
 */
package com.pellatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pellatro.R
import kotlin.math.abs

/**
 * Pull-to-refresh for lists that hold horizontal carousels: a gesture that moves further sideways
 * than down is left to the child (the carousel scrolls), only a mainly vertical pull can start a
 * refresh. The spinner uses the brand colour.
 */
class CustomSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var horizontalDrag = false

    init {
        setColorSchemeColors(ContextCompat.getColor(context, R.color.primary))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                horizontalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(ev.x - startX)
                // Example: with a slop of 24 px, a move of 30 px right and 10 px down counts as
                // horizontal; 20 px right does not, and super still decides.
                if (horizontalDrag || (dx > touchSlop && dx > abs(ev.y - startY))) {
                    horizontalDrag = true
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
