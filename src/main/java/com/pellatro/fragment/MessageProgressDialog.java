/*
 * createProgressBarFragment stores the title, the message and the cancelable flag in the
 * arguments, and sets the fragment's own cancelable flag. onCreateDialog builds a fresh
 * AlertDialog from those arguments every time and keeps nothing in fields.
 */
package com.pellatro.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pellatro.R;

/**
 * Progress dialog with an optional title and message. The texts travel in the arguments, so a
 * recreated dialog shows the same. A cancelable one also shows an OK button that closes it; a
 * non-cancelable one stays until its owner removes it.
 */
public class MessageProgressDialog extends DialogFragment {

    /**
     * Keys shared by the factory and onCreateDialog; both must use the same constants.
     */
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_MESSAGE = "ARG_MESSAGE";
    private static final String ARG_CANCELABLE = "ARG_CANCELABLE";

    /**
     * The framework needs this to recreate the dialog. An instance made with it directly has no
     * arguments, so requireArguments in onCreateDialog throws.
     */
    public MessageProgressDialog() {
    }

    public static MessageProgressDialog createProgressBarFragment(String title, String message, boolean isCancelable) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_CANCELABLE, isCancelable);
        MessageProgressDialog dialog = new MessageProgressDialog();
        dialog.setArguments(args);
        // This flag governs the back button, while the OK button and outside taps follow the
        // stored argument.
        dialog.setCancelable(isCancelable);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // Inflated without a parent because the AlertDialog attaches the view itself through
        // setView.
        View content = getLayoutInflater().inflate(R.layout.alert_progress_bar_layout, null);
        View okButton = content.findViewById(R.id.btn_ok);
        okButton.setVisibility(args.getBoolean(ARG_CANCELABLE) ? View.VISIBLE : View.GONE);
        // Dismissing with state loss lets the tap close the dialog even after the host's state has
        // been saved.
        okButton.setOnClickListener(v -> dismissAllowingStateLoss());

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle).setView(content);
        // Empty texts are left out, so a dialog without them is just the spinner.
        if (!TextUtils.isEmpty(args.getString(ARG_TITLE))) builder.setTitle(args.getString(ARG_TITLE));
        if (!TextUtils.isEmpty(args.getString(ARG_MESSAGE))) builder.setMessage(args.getString(ARG_MESSAGE));
        AlertDialog dialog = builder.create();
        // Outside taps close the dialog only when it is cancelable, the same rule that shows the
        // OK button.
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE));
        return dialog;
    }
}
