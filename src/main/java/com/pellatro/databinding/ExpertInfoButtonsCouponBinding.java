/*
 * Binds the expert-info row that combines the call/chat buttons and the coupon feed, both custom
 * views, under a LinearLayout root. inflate creates the layout and passes it to bind. bind
 * resolves the two children by ID and builds the binding, or throws an exception naming the first
 * ID it could not find.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.CallChatButtons;
import com.pellatro.views.CouponFeedView;

public final class ExpertInfoButtonsCouponBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Custom view type; the generic lookup in bind returns it already typed, so callers use it
     * without casting.
     */
    @NonNull
    public final CallChatButtons callChatButtons;

    @NonNull
    public final CouponFeedView couponFeedView;

    private ExpertInfoButtonsCouponBinding(@NonNull LinearLayout rootView,
            @NonNull CallChatButtons callChatButtons, @NonNull CouponFeedView couponFeedView) {
        this.rootView = rootView;
        this.callChatButtons = callChatButtons;
        this.couponFeedView = couponFeedView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpertInfoButtonsCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpertInfoButtonsCouponBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is only used to build layout parameters; addView attaches the root afterwards
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.expert_info_buttons_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpertInfoButtonsCouponBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its ID for the error below.
        int id;
        // call_chat_buttons is checked first, so when both children are missing the message names
        // it and not coupon_feed_view.
        missingId: {
            id = R.id.call_chat_buttons;
            CallChatButtons callChatButtons = ViewBindings.findChildViewById(rootView, id);
            if (callChatButtons == null) {
                break missingId;
            }

            id = R.id.coupon_feed_view;
            CouponFeedView couponFeedView = ViewBindings.findChildViewById(rootView, id);
            if (couponFeedView == null) {
                break missingId;
            }

            // The root cast requires the layout root to be a LinearLayout; any other type throws
            // ClassCastException.
            return new ExpertInfoButtonsCouponBinding((LinearLayout) rootView, callChatButtons,
                    couponFeedView);
        }
        // Only reached through a break; id still holds the ID that failed, and it is turned into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
