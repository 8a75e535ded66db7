package com.pellatro.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Pager placed inside a vertical scroller: it is as tall as the tallest page it holds (the page on
 * screen and its neighbours), so the scroller scrolls through the whole page, and it re-measures
 * when the page changes.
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
        if (childCount == 0 || View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // All pages held are measured: when a tab is picked the pager has not scrolled (nor laid
        // out the new page) yet, so the page under the scroll position is still the old one.
        val height = (0 until childCount).maxOf { getChildAt(it).apply { measure(widthMeasureSpec, unbounded) }.measuredHeight }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    }
}
