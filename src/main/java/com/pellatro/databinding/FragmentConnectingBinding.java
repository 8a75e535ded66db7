/*
 * Wraps the connecting-screen layout in an object whose fields hold its views, so callers skip
 * repeated id lookups. Both inflate overloads end in bind, which is the only caller of the private
 * constructor. bind checks each required child in a fixed order and throws on the first absent
 * one, so a built instance never holds a null field.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;

public final class FragmentConnectingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCancel;

    @NonNull
    public final LinearLayout contentConnecting;

    @NonNull
    public final LayoutCouponBannerBinding layoutAppliedCoupon;

    @NonNull
    public final TextView textConnecting;

    private FragmentConnectingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnCancel,
            @NonNull LinearLayout contentConnecting, @NonNull LayoutCouponBannerBinding layoutAppliedCoupon,
            @NonNull TextView textConnecting) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.contentConnecting = contentConnecting;
        this.layoutAppliedCoupon = layoutAppliedCoupon;
        this.textConnecting = textConnecting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConnectingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only lends layout parameters to the root here. Attaching happens below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_connecting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConnectingBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a null result breaks out with id naming the view
        // that failed. When several views are absent, the first in this order is reported.
        missingId: {
            id = R.id.btn_cancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.content_connecting;
            LinearLayout contentConnecting = ViewBindings.findChildViewById(rootView, id);
            if (contentConnecting == null) {
                break missingId;
            }

            id = R.id.layout_applied_coupon;
            View layoutAppliedCoupon = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppliedCoupon == null) {
                break missingId;
            }
            // The included banner gets its own nested binding, and anything its bind throws ends
            // this method before text_connecting is checked.
            LayoutCouponBannerBinding binding_layoutAppliedCoupon = LayoutCouponBannerBinding.bind(layoutAppliedCoupon);

            id = R.id.text_connecting;
            TextView textConnecting = ViewBindings.findChildViewById(rootView, id);
            if (textConnecting == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentConnectingBinding((ConstraintLayout) rootView, btnCancel, contentConnecting,
                    binding_layoutAppliedCoupon, textConnecting);
        }
        // Reached only by a break. getResourceName turns the number into a name of the form
        // package:id/btn_cancel, which ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
