/*
 * Wraps the coupon_close_button layout, whose root is a FrameLayout, in typed fields. Inflation
 * feeds bind, which needs only one child, btn_close, and takes buttonLayout from the root itself.
 * A missing child ends in a NullPointerException naming its resource.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class CouponCloseButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final FrameLayout buttonLayout;

  private CouponCloseButtonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnClose,
      @NonNull FrameLayout buttonLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.buttonLayout = buttonLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponCloseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout parameters without
    // adding the view; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.coupon_close_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponCloseButtonBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // Only btn_close can trigger the break, so when the block is left this way id still holds
    // R.id.btn_close, which the message below reports.
    missingId: {
      id = R.id.btn_close;
      FrameLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // buttonLayout and getRoot() return the same view, so no lookup is done for it.
      FrameLayout buttonLayout = (FrameLayout) rootView;

      return new CouponCloseButtonBinding((FrameLayout) rootView, btnClose, buttonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
