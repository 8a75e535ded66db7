/*
 * Inflates its layout as a child without keeping the binding, and reports each tap through the
 * listener with the view's id.
 */
package com.pellatro.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pellatro.databinding.ChatButtonBinding;

/**
 * Round button of the incoming chat request screen (accept or decline). A tap reports this
 * button's id, so one listener can serve both buttons.
 */
public class ChatRequestButton extends FrameLayout {

    private ChatRequestButtonClickListener clickListener;

    public ChatRequestButton(Context context) {
        this(context, null);
    }

    public ChatRequestButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ChatButtonBinding.inflate(LayoutInflater.from(context), this, true);
        // The id is read at tap time, and a button without one reports View.NO_ID; with no
        // listener set, the tap is dropped.
        setOnClickListener(v -> {
            if (clickListener != null) clickListener.onClick(getId());
        });
    }

    public void setClickListener(ChatRequestButtonClickListener listener) {
        clickListener = listener;
    }

    public interface ChatRequestButtonClickListener {
        void onClick(int viewId);
    }
}
