/*
 * Binds one Coupon into a card and keeps a timer on its expiry. showCoupon draws picture, date and
 * status and then either shows the expired look or schedules a check. Attach and detach add and
 * remove that check, and checkExpired only notifies the listener, which decides what becomes of
 * the card. Two flags control clicks, so a card reused for a live coupon becomes tappable again
 * after expiry turned it off, while a host's disableClick stays.
 */
package com.pellatro.views;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.pellatro.R;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.databinding.ViewCouponBinding;
import com.pellatro.ui.coupon.details.CouponDetailsActivity;
import com.pellatro.util.analytics.common.Analytics;
import com.pellatro.util.analytics.common.Events;
import com.pellatro.util.events.chat.ChatCouponClickEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A coupon card: the coupon picture, its expiry date and whether it is already applied. While it is
 * on screen the card watches the expiry: at that moment the CouponListener hears onCouponExpired.
 * A tap opens the coupon's details (through ChatCouponClickEvent where the host handles it) unless
 * clicks are off.
 */
public class CouponView extends FrameLayout {

    private final ViewCouponBinding binding;
    /**
     * Kept as one instance so removeCallbacks can find and drop the posted check.
     */
    private final Runnable expiryCheck = this::checkExpired;
    private Coupon coupon;
    private CouponListener callback;
    private String clickSource;
    private boolean clickEnabled = true;
    /**
     * True when setExpired, not the host, turned clicks off; only then does showCoupon turn them
     * back on.
     */
    private boolean clickOffForExpiry;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewCouponBinding.inflate(LayoutInflater.from(context), this, true);
        setOnClickListener(v -> onCouponClicked());
    }

    public void showCoupon(Coupon coupon) {
        this.coupon = coupon;
        Glide.with(binding.couponImage).load(coupon.getImage()).into(binding.couponImage);

        long expire = coupon.getDateExpire();
        // A date of 0 means no expiry: no date line and no timer.
        binding.textExpireDate.setVisibility(expire == 0 ? GONE : VISIBLE);
        if (expire != 0) {
            binding.textExpireDate.setText(getContext().getString(R.string.coupon_valid_until,
                    DateFormat.getMediumDateFormat(getContext()).format(expire)));
        }

        Coupon.Status status = coupon.getStatus();
        binding.tvSelectedForSession.setVisibility(coupon.isApplied() ? VISIBLE : GONE);
        binding.tvSelectedForSession.setText(status == Coupon.Status.APPLIED_USED
                ? R.string.already_applied : R.string.coupon_applied_to_session);

        if (coupon.isExpired()) {
            setExpired();
        } else {
            binding.llContainerTextCouponInactive.setVisibility(GONE);
            binding.couponImage.setAlpha(1f);
            // Example: a card that showed an expired coupon is given a live one and takes taps
            // again, while a card the host disabled stays disabled.
            if (clickOffForExpiry) {
                clickOffForExpiry = false;
                clickEnabled = true;
                setClickable(true);
            }
            scheduleExpiryCheck();
        }
    }

    /**
     * The inactive look: greyed picture with "Expired" over it. The card stops taking taps.
     */
    public void setExpired() {
        removeCallbacks(expiryCheck);
        binding.llContainerTextCouponInactive.setVisibility(VISIBLE);
        binding.textCouponInactive.setText(R.string.coupon_expired);
        binding.couponImage.setAlpha(0.4f);
        // Records the flag only if clicks were on, so a host's earlier disableClick is not undone
        // by a later showCoupon.
        if (clickEnabled) clickOffForExpiry = true;
        disableClick();
    }

    public void disableClick() {
        clickEnabled = false;
        setClickable(false);
    }

    public void setClickSource(String clickSource) {
        this.clickSource = clickSource;
    }

    public void setCallback(CouponListener callback) {
        this.callback = callback;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    private void onCouponClicked() {
        if (!clickEnabled || coupon == null) return;
        // The event is tracked before either path opens the details.
        Analytics.getInstance().trackEvent(Events.createEvent("coupon", "click", clickSource));
        // The chat and the home strip open the details themselves (they subscribe to the event); the
        // coupons list has no such host, so there the card opens them.
        if (EventBus.getDefault().hasSubscriberForEvent(ChatCouponClickEvent.class)) {
            EventBus.getDefault().post(new ChatCouponClickEvent(coupon));
        } else {
            // Null numbers are sent as 0.
            getContext().startActivity(CouponDetailsActivity.start(getContext(), clickSource, coupon.getId(), coupon.getAdvisorId(),
                    orZero(coupon.getDiscountPercent()), orZero(coupon.getDiscountAmount()), orZero(coupon.getFreeMinutes())));
        }
    }

    private static int orZero(Number value) {
        return value == null ? 0 : value.intValue();
    }

    private void scheduleExpiryCheck() {
        removeCallbacks(expiryCheck);
        // Scheduled only while attached; onAttachedToWindow schedules again, so a card bound
        // before attaching still gets its check.
        if (coupon != null && coupon.getDateExpire() != 0 && !coupon.isExpired() && isAttachedToWindow()) {
            // One millisecond past the expiry, when isExpired turns true.
            postDelayed(expiryCheck, coupon.getDateExpire() - System.currentTimeMillis() + 1);
        }
    }

    /**
     * Neither applies the expired look nor reschedules; with no listener nothing happens.
     */
    private void checkExpired() {
        if (coupon != null && coupon.isExpired() && callback != null) {
            callback.onCouponExpired(coupon);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleExpiryCheck();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the check first means a detached card never reports expiry.
        removeCallbacks(expiryCheck);
        super.onDetachedFromWindow();
    }

    public interface CouponListener {
        void onCouponExpired(Coupon coupon);
    }
}
