/*
 * Shows one message in an alert dialog whose single OK button dismisses it. The message travels in
 * the fragment's arguments bundle: newInstance writes it and onCreateDialog reads it back, so
 * callers should build the dialog through newInstance.
 */
package com.pellatro.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pellatro.R;

public class InfoDialog extends DialogFragment {

    public static final String BUNDLE_MESSAGE = "BUNDLE_MESSAGE";

    /**
     * Kept public and without parameters because the fragment framework recreates fragments
     * through this constructor and then restores their arguments.
     */
    public InfoDialog() {

    }

    private void onOkClicked(DialogInterface dialogInterface, int which) {
        dismiss();
    }

    public static DialogFragment newInstance(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_MESSAGE, message);
        DialogFragment dialogFragment = new InfoDialog();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
                .setMessage(requireArguments().getString(BUNDLE_MESSAGE))
                .setPositiveButton(R.string.ok, this::onOkClicked)
                .create();
    }
}
