/*
 * Builds an alert dialog with a title, a message and one settings button, whose clicks go to the
 * host through OnButtonClickedListener. The listener is taken from the context in onAttach and
 * dropped in onDetach. Clicks while detached, or from a host that does not implement the
 * interface, therefore do nothing.
 */
package com.pellatro.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pellatro.R;

/**
 * Shown while the device is offline. Its button reports BUTTON_SETTINGS to the host activity, which
 * must implement OnButtonClickedListener (the base activity opens the system settings).
 */
public class ConnectionDialogFragment extends DialogFragment {

    /**
     * The id passed to onButtonClicked; the only one this dialog ever sends.
     */
    public static final int BUTTON_SETTINGS = 1;

    private OnButtonClickedListener listener;

    /**
     * The framework needs the empty public constructor to recreate the fragment; newInstance only
     * calls it.
     */
    public ConnectionDialogFragment() {
    }

    public static ConnectionDialogFragment newInstance() {
        return new ConnectionDialogFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnButtonClickedListener) {
            listener = (OnButtonClickedListener) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the dialog keeps no reference to a host activity that is going away.
        listener = null;
        super.onDetach();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The button does not dismiss: the dialog stays until the connection is back.
        AlertDialog dialog = new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
                .setTitle(R.string.no_connection_title)
                .setMessage(R.string.no_connection_message)
                .setPositiveButton(R.string.settings, null)
                .create();
        // The click listener is attached in the show listener because getButton returns the button
        // only once the dialog has been shown.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (listener != null) listener.onButtonClicked(BUTTON_SETTINGS);
        }));
        return dialog;
    }

    public interface OnButtonClickedListener {
        void onButtonClicked(int buttonId);
    }
}
