/*
 * Fills one themed strip through setCoupons and reads back the kept list, the current coupon and
 * which of its views is visible. The test gives expiry times in seconds since the epoch, so a
 * future expiry is the current time in seconds plus an hour.
 */
package com.pellatro.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.test.core.app.ApplicationProvider;

import com.pellatro.R;
import com.pellatro.core.socket.model.Coupon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupon strip decides which coupon a call or chat uses: expired coupons never show, the
 * screen's advisor's coupons come first, expiry removes a coupon and an empty strip is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponFeedViewTest {

    private final CouponFeedView feed = new CouponFeedView(new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme));
    private final List<String> events = new ArrayList<>();

    private static Coupon coupon(int id, long advisorId, long expireSeconds) {
        Coupon coupon = new Coupon();
        coupon.setId(id);
        coupon.setAdvisorId(advisorId);
        coupon.setDateExpire(expireSeconds);
        return coupon;
    }

    @Test
    public void currentCouponOrderAndExpiry() {
        long future = System.currentTimeMillis() / 1000 + 3600;
        // Advisor 9's coupon runs an hour more, and the coupon with advisor 0 has expiry 0 and is
        // kept. The coupon of this screen's advisor 5 expired long ago.
        Coupon otherAdvisor = coupon(1, 9, future), anyAdvisor = coupon(2, 0, 0), expired = coupon(3, 5, 1000);
        feed.setListener(new CouponFeedView.CouponFeedListener() {
            @Override public void onCouponsListScrolled() { events.add("scrolled"); }
            @Override public void onCouponListEmpty() { events.add("empty"); }
        });
        feed.setCurrentScreenExpertId(5L);
        // Set before the coupons arrive, yet it still marks each kept coupon as coming from chat
        // history.
        feed.setIsFromChatHistoryCoupons();
        feed.setCoupons(List.of(otherAdvisor, anyAdvisor, expired));

        // The expired coupon is dropped, and advisor 0's coupon is put ahead of advisor 9's though
        // it came second; the first one is current.
        assertEquals(List.of(anyAdvisor, otherAdvisor), feed.getCoupons());
        assertEquals(2, feed.getCurrentCouponEntity().getId());
        assertTrue(otherAdvisor.isFromChatHistory() && anyAdvisor.isFromChatHistory());
        assertEquals(View.VISIBLE, feed.findViewById(R.id.recycler_view_coupons).getVisibility());

        // Expiring the current coupon makes the next one current and keeps the coupon view shown.
        feed.onCouponExpired(anyAdvisor);
        assertEquals(1, feed.getCurrentCouponEntity().getId());
        assertEquals(View.VISIBLE, feed.findViewById(R.id.coupon_view).getVisibility());
        feed.onCouponExpired(otherAdvisor);
        assertNull(feed.getCurrentCouponEntity());
        // Only the last expiry reports an empty list, and only once; nothing here reports
        // scrolling.
        assertEquals(List.of("empty"), events);
    }

    @Test
    public void clearingShowsLoadingUntilCouponsComeBack() {
        feed.setCoupons(List.of(coupon(4, 0, 0)));
        // Clearing leaves no current coupon and shows loading until setCoupons brings a list
        // again.
        feed.clearCoupons();
        assertFalse(feed.hasCoupons());
        assertNull(feed.getCurrentCouponEntity());
        assertEquals(View.VISIBLE, feed.findViewById(R.id.layout_loading).getVisibility());
        feed.setCoupons(List.of(coupon(5, 0, 0)));
        assertEquals(View.GONE, feed.findViewById(R.id.layout_loading).getVisibility());
        assertEquals(5, feed.getCurrentCouponEntity().getId());
    }
}
