/*
 * Bottom sheet that offers to resend one chat message or all of them, reporting the choice and its
 * own dismissal to the host activity through ChatBottomSheetListener. The message id travels from
 * newInstance through the arguments Bundle into onCreate, and the single-resend button hands it
 * back to the listener before dismissing.
 */
package com.pellatro.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pellatro.R;

public class ChatBottomSheet extends BottomSheetDialogFragment {

    private static final String ARG_MESSAGE_MID = "ARG_MESSAGE_MID";
    private String messageId;

    /**
     * Storing the id in arguments lets it survive the fragment being recreated.
     */
    public static ChatBottomSheet newInstance(String messageId) {
        ChatBottomSheet instance = new ChatBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_MESSAGE_MID, messageId);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments come from newInstance: a missing Bundle throws here, and a missing
        // key leaves messageId null.
        messageId = getArguments().getString(ARG_MESSAGE_MID);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // These flags let the sheet appear over the lock screen and wake the display.
        dialog.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_resend_chat_message, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The host activity must implement ChatBottomSheetListener or this cast throws;
        // getActivity returns null once detached, which the null check covers.
        ChatBottomSheetListener listener = (ChatBottomSheetListener) getActivity();

        if (listener != null) {
            listener.onDismissed();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Captured once when the view is built; each button calls the listener first and then
        // dismisses, which leads to onDismiss and so to onDismissed.
        final ChatBottomSheetListener listener = (ChatBottomSheetListener) getActivity();

        view.findViewById(R.id.button_resend).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onResendClicked(messageId);
                dismiss();
            }
        });

        view.findViewById(R.id.button_resend_all).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onResendAllClicked();
                dismiss();
            }
        });
    }

    /**
     * Implemented by the hosting activity; onDismissed fires after either resend choice as well as
     * on a plain dismissal.
     */
    public interface ChatBottomSheetListener {

        void onResendClicked(String messageId);

        void onResendAllClicked();

        void onDismissed();
    }
}
