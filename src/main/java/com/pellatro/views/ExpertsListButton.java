/*
 * Inflates the layout named by getExpertsButtonView into a vertical LinearLayout, stores its parts
 * in protected fields for subclasses, and starts with the badge hidden. Callers set icon and label
 * with setType, the price line with setPrice and the badge with showDiscount, which goes through
 * the overridable setTextDiscount. Taps reach the listener with this view.
 */
package com.pellatro.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.pellatro.R;

/**
 * One conversation button of an advisor (call, chat or private message): an icon, the type, the
 * price per minute and, with a discount, the old price struck through next to the new one, plus a
 * discount badge on top. Subclasses may swap the layout and the way the discount is shown.
 */
public class ExpertsListButton extends LinearLayout {

    protected ImageView ivImage;
    protected TextView textType;
    protected TextView textPrice;
    protected TextView textNewPrice;
    protected View topDiscountsContainer;
    protected TextView tvFreeMinutes;

    private ExpertButtonClickListener clickListener;

    public ExpertsListButton(Context context) {
        this(context, null);
    }

    public ExpertsListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The constructor calls this overridable method before a subclass's fields are set, so an
        // override must return a fixed layout; that layout needs all six ids, since the badge
        // views are used at once.
        LayoutInflater.from(context).inflate(getExpertsButtonView(), this, true);
        ivImage = findViewById(R.id.iv_image);
        textType = findViewById(R.id.text_type);
        textPrice = findViewById(R.id.text_price);
        textNewPrice = findViewById(R.id.text_new_price);
        topDiscountsContainer = findViewById(R.id.top_discounts_container);
        tvFreeMinutes = findViewById(R.id.tv_free_minutes_off_percent_discount);
        setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(this);
        });
        hideTopDiscountContainer();
        tvFreeMinutes.setVisibility(GONE);
    }

    @LayoutRes
    protected int getExpertsButtonView() {
        return R.layout.experts_list_button;
    }

    public void setExpertButtonClickListener(ExpertButtonClickListener listener) {
        clickListener = listener;
    }

    public void setType(@DrawableRes int icon, CharSequence type) {
        ivImage.setImageResource(icon);
        textType.setText(type);
    }

    /**
     * Shows the price per minute. A discounted price (0 or more and below the price) shows the old
     * price struck through beside it; -1 means no discount. A negative price hides both.
     */
    public void setPrice(float price, float discountedPrice) {
        boolean hasPrice = price >= 0;
        boolean discounted = hasPrice && discountedPrice >= 0 && discountedPrice < price;
        textPrice.setVisibility(hasPrice ? VISIBLE : GONE);
        textPrice.setText(formatPrice(price));
        // Sets or clears only the strike flag and keeps the other paint flags. Example: 3.99 with
        // 2.99 strikes 3.99 and shows 2.99 beside it; 3.99 with 4.5 is not below the price, so
        // neither strike nor second price.
        textPrice.setPaintFlags(discounted
                ? textPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                : textPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        textNewPrice.setVisibility(discounted ? VISIBLE : GONE);
        if (discounted) textNewPrice.setText(formatPrice(discountedPrice));
    }

    private String formatPrice(float price) {
        return getContext().getString(R.string.price_per_minute, price);
    }

    /**
     * Badge of the coupon on this button: a percent discount wins over free minutes, -1 means none
     * of either; with neither the badge is hidden. categoryId names the coupon's category, which
     * this plain button does not show.
     */
    protected void setTextDiscount(int discount, int freeChatMinutes, int categoryId) {
        // Example: 20 and 5 show the percent text; 0 and 3 show the plural for 3 free minutes; 0
        // and -1 hide the badge.
        if (discount > 0) {
            tvFreeMinutes.setText(getContext().getString(R.string.discount_percent_off, discount));
        } else if (freeChatMinutes > 0) {
            tvFreeMinutes.setText(getResources().getQuantityString(R.plurals.free_minutes_count, freeChatMinutes, freeChatMinutes));
        } else {
            hideTopDiscountContainer();
            tvFreeMinutes.setVisibility(GONE);
            return;
        }
        topDiscountsContainer.setVisibility(VISIBLE);
        tvFreeMinutes.setVisibility(VISIBLE);
    }

    public void showDiscount(int discount, int freeChatMinutes, int categoryId) {
        // Goes through setTextDiscount, so a subclass that overrides it changes the badge for
        // every caller.
        setTextDiscount(discount, freeChatMinutes, categoryId);
    }

    protected void hideTopDiscountContainer() {
        topDiscountsContainer.setVisibility(GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled buttons are drawn at half opacity as well as not taking taps.
        setAlpha(enabled ? 1f : 0.5f);
    }

    public interface ExpertButtonClickListener {
        void onClick(View view);
    }
}
