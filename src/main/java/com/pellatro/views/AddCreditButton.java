/*
 * Inflates its layout into itself and offers setters for text, size and width. Tap handling works
 * in two steps: setClickListener stores the callback and arms the view, and each tap disarms it
 * before calling back. The owner must call resetClickListener before the button accepts another
 * tap.
 */
package com.pellatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pellatro.R;
import com.pellatro.databinding.AddCreditButtonBinding;

/**
 * Top-up button of a price row: the action text over the price. A tap is reported once, with this
 * view, and the button then ignores taps until resetClickListener, so a double tap cannot start two
 * purchases.
 */
public class AddCreditButton extends FrameLayout {

    private final AddCreditButtonBinding binding;
    private AddCreditButtonClickListener clickListener;

    public AddCreditButton(Context context) {
        this(context, null);
    }

    public AddCreditButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The binding is attached to this frame, so the layout's views become its children.
        binding = AddCreditButtonBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setButtonText(String text) {
        binding.addCredit.setText(text);
    }

    public void setClickListener(AddCreditButtonClickListener listener) {
        clickListener = listener;
        resetClickListener();
    }

    public void resetClickListener() {
        setOnClickListener(v -> {
            // Cleared before the callback so taps that arrive while it runs are ignored.
            setOnClickListener(null);
            // The stored listener may still be null when resetClickListener runs before
            // setClickListener.
            if (clickListener != null) clickListener.onClick(this);
        });
    }

    /**
     * The compact type size used inside lists.
     */
    public void setTypeTextSizeSmall() {
        float size = getResources().getDimension(R.dimen.balance_bonus_font_small);
        // getDimension returns pixels, so the size is set in px to avoid scaling it a second time.
        binding.addCredit.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        binding.myBalance.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * Fixes the button's width in px.
     */
    public void setWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A view that is not yet attached may have no layout params; the new ones keep the height
        // wrapping its content.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = width;
        setLayoutParams(params);
    }

    public interface AddCreditButtonClickListener {
        void onClick(View v);
    }
}
