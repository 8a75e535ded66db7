/*
 * Connecting screen with a cancel button that forwards taps to the host, and content sized to a
 * third of the screen height. The host context must implement OnCancelClickListener, which
 * onAttach checks; the reference is dropped on detach, when the chat-average flag in shared
 * preferences is also set to true. The coupon string arrives through the arguments Bundle built by
 * newInstance.
 */
package com.pellatro.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pellatro.R;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.WindowUtil;

public class ConnectingFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_COUPON = "ARG_COUPON";
    private static final String ARG_LEN = "ARG_LEN";

    private String coupon;

    private View contentView;
    private View cancelButton;
    private TextView couponText;
    private View couponLayout;

    private OnCancelClickListener cancelListener;

    private void bindViews(View view) {
        cancelButton = view.findViewById(R.id.btn_cancel);

        contentView = view.findViewById(R.id.content_connecting);

        couponLayout = view.findViewById(R.id.layout_applied_coupon);

        // The coupon text is looked up inside the coupon layout, so layout_applied_coupon must
        // exist in fragment_connecting or this throws.
        couponText = couponLayout.findViewById(R.id.text_coupon);

    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
    }

    /**
     * Both values go into the arguments Bundle so they survive the fragment being recreated.
     */
    public static ConnectingFragment newInstance(String coupon, int len) {
        ConnectingFragment fragment = new ConnectingFragment();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_COUPON, coupon);
        arguments.putInt(ARG_LEN, len);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            cancelListener = (OnCancelClickListener) context;
        } catch (ClassCastException e) {
            // Rethrown with a message naming the context, so the missing interface is plain in the
            // crash.
            throw new ClassCastException(context.toString() + " must implement OnCancelClickListener");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only btn_cancel is given this listener, so the switch has one case.
            case R.id.btn_cancel: {
                cancelListener.onCancelClicked();
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them coupon stays null.
        if (getArguments() != null) {
            coupon = getArguments().getString(ARG_COUPON);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connecting, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Runs on every detach, whether or not the user cancelled.
        SharedPreferenceHelper.setChatAverageVisible(requireContext(), true);
        // Cleared so the fragment holds no reference to the host after detaching.
        cancelListener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        bindViews(view);
        bindClickListeners();

        // Set before the first layout pass; for example, a 1920-pixel screen height gives 640
        // pixels, with integer division dropping any remainder.
        contentView.getLayoutParams().height = WindowUtil.getScreenHeight(getContext()) / 3;
    }

    public interface OnCancelClickListener {
        void onCancelClicked();
    }
}
