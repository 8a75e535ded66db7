/*
 * Variant of the experts list button that supplies its own layout and shows the free-minutes offer
 * as a count plus a plural label instead of the top discount container. The fee text and the
 * free-minutes block are set by separate calls, and both use tvFreeMinutes from the parent class.
 */
package com.pellatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pellatro.R;

public class NewExpertsListButton extends ExpertsListButton {

    public NewExpertsListButton(Context context) {
        super(context);
    }

    public NewExpertsListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getExpertsButtonView() {
        return R.layout.new_experts_list_button;
    }

    public void setMinutesFeeAfterFreeTrial(float minutesFeeAfterFreeTrial) {
        // Both -1 and 0 count as no fee and hide the line; 0.5f would be shown through the
        // string's format argument.
        if (minutesFeeAfterFreeTrial == -1f || minutesFeeAfterFreeTrial == 0f) {
            tvFreeMinutes.setVisibility(GONE);
        } else {
            tvFreeMinutes.setVisibility(VISIBLE);
            tvFreeMinutes.setText(getContext().getString(R.string.text_fee_after_trial, minutesFeeAfterFreeTrial));
        }
    }

    @Override
    protected void setTextDiscount(int discount, int freeChatMinutes, int categoryId) {
        tvFreeMinutes.setVisibility(VISIBLE);
        hideTopDiscountContainer();

        ViewGroup newFreeInfoContainer = findViewById(R.id.text_view_new_free_min);
        TextView countField = findViewById(R.id.text_view_min_count);
        TextView textField = findViewById(R.id.text_view_min_text);

        // Only -1 hides the block, so 0 still shows "0" with the plural form chosen for zero.
        if (freeChatMinutes != -1) {
            newFreeInfoContainer.setVisibility(VISIBLE);
            countField.setText(String.valueOf(freeChatMinutes));
            textField.setText(getResources().getQuantityString(R.plurals.new_placeholder_free_min, freeChatMinutes));
        } else {
            newFreeInfoContainer.setVisibility(GONE);
        }
    }
    
}
