/*
 * Lays a two-page pager out in an activity window, switches to the taller page and measures again
 * without letting the scroll run. Measuring with an unspecified height lets the pager choose its
 * own, so the second measure shows which page it sized itself for.
 */
package com.pellatro.views;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The horoscope's pager inside its scroller: a tab that picks a taller page makes the pager tall enough for it at once. */
@RunWith(RobolectricTestRunner.class)
public class ScrollableViewPagerTest {

    @Test
    public void pickedPageIsMeasuredBeforeThePagerScrolls() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        ScrollableViewPager pager = new ScrollableViewPager(context);
        context.setContentView(pager); // a pager makes its pages only in a window
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 2; }
            @Override public boolean isViewFromObject(View view, Object page) { return view == page; }
            @Override public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(context);
                page.setMinimumHeight(position == 0 ? 50 : 300); // one line of text, then several
                container.addView(page);
                return page;
            }
        });
        int width = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        pager.measure(width, height);
        // Laying out ends the pager's first layout, after which setCurrentItem scrolls smoothly
        // instead of jumping.
        pager.layout(0, 0, 400, pager.getMeasuredHeight());
        pager.setCurrentItem(1); // as a tab does: a smooth scroll that has not moved yet
        pager.measure(width, height);
        // The pager takes the picked page's 300, not the 50 of the page still on screen.
        assertEquals(300, pager.getMeasuredHeight());
    }
}
