package com.pellatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Pager placed inside a vertical scroller: it is as tall as the page on screen, so the scroller
 * scrolls through the whole page, and it re-measures when the page changes.
 */
class ScrollableViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = requestLayout()
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Pages are the children whose item position matches the current one; before the adapter
        // has laid them out, the first child stands in.
        val page = (0 until childCount).map { getChildAt(it) }
            .firstOrNull { it.left - scrollX in 0 until maxOf(1, width) } ?: getChildAt(0)
        if (page == null || View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        page.measure(widthMeasureSpec, unbounded)
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(page.measuredHeight, View.MeasureSpec.EXACTLY))
    }
}
