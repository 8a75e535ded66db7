package com.pellatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

/**
 * Vertical scroller around a swipeable pager: a gesture that moves more sideways than down is not
 * taken over, so the pager inside can change pages; vertical drags scroll as usual.
 */
class ViewPagerScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            startX = ev.x
            startY = ev.y
        } else if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
            val dx = abs(ev.x - startX)
            if (dx > touchSlop && dx > abs(ev.y - startY)) return false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
