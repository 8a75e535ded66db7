/*
 * Builds a centred card screen inside a frame layout and returns the binding, so each caller fills
 * in the title, text and buttons itself; setTextOrHide collapses text views that have nothing to
 * show.
 */
package com.pellatro.activity;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.pellatro.R;
import com.pellatro.databinding.DialogMaximumTwoButtonsBinding;

/**
 * Content of the small message screens (server messages, update prompt, busy advisor): a card
 * with a title, a text and up to two buttons, centred over the dimmed screen below.
 */
final class DialogActivityHelper {

    private DialogActivityHelper() {
    }

    static DialogMaximumTwoButtonsBinding setDialogContent(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        // Inflated against the frame only to resolve layout attributes; it is attached at a later
        // step with its own centred, margined params.
        DialogMaximumTwoButtonsBinding binding = DialogMaximumTwoButtonsBinding.inflate(activity.getLayoutInflater(), root, false);
        int margin = activity.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.setMargins(margin, margin, margin, margin);
        root.addView(binding.getRoot(), params);
        activity.setContentView(root);
        return binding;
    }

    static void setTextOrHide(android.widget.TextView view, CharSequence text) {
        view.setText(text);
        // Null or empty text gives GONE, so no blank line is left in the card; for example ""
        // hides the view and "Hi" shows it.
        view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
