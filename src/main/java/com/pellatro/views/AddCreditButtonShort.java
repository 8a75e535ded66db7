/*
 * Top-up button that inflates its own layout as a child and reports taps one at a time.
 * setClickListener stores the listener and arms the tap handler, the first tap disarms it, and
 * resetClickListener must run again before the next tap reaches the listener.
 */
package com.pellatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pellatro.R;
import com.pellatro.databinding.AddCreditButtonShortBinding;

/**
 * The narrow top-up button (a plus over the price) shown in pairs. Like AddCreditButton it reports
 * one tap, with this view, until resetClickListener.
 */
public class AddCreditButtonShort extends FrameLayout {

    private final AddCreditButtonShortBinding binding;
    private AddCreditButtonShortClickListener clickListener;

    public AddCreditButtonShort(Context context) {
        this(context, null);
    }

    public AddCreditButtonShort(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = AddCreditButtonShortBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setClickListener(AddCreditButtonShortClickListener listener) {
        clickListener = listener;
        resetClickListener();
    }

    public void resetClickListener() {
        // The handler clears itself before calling the listener, so a listener that calls
        // resetClickListener inside onClick re-arms the button; in the other order the clearing
        // would undo that.
        setOnClickListener(v -> {
            setOnClickListener(null);
            if (clickListener != null) clickListener.onClick(this);
        });
    }

    public void setTypeTextSizeSmall() {
        // getDimension already returns pixels for the current density, so the size is set in PX;
        // using SP would scale it a second time.
        binding.myBalance.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.balance_bonus_font_small));
    }

    public interface AddCreditButtonShortClickListener {
        void onClick(View v);
    }
}
