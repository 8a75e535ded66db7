/*
 * Wraps the coupon banner layout so callers reach its close button and its two text views as typed
 * fields instead of repeating lookups. Both inflate overloads end in bind, which finds every
 * required child in a fixed order and fails on the first one that is absent. Only when all are
 * found does it build the binding. The constructor is private, so bind is the only way to obtain
 * an instance.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class LayoutCouponBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView textCoupon;

  @NonNull
  public final TextView textExpire;

  private LayoutCouponBannerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView textCoupon, @NonNull TextView textExpire) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.textCoupon = textCoupon;
    this.textExpire = textExpire;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCouponBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCouponBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than parent, which
    // bind needs, while parent still supplies layout parameters. Passing attachToParent as true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_coupon_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCouponBannerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Checks run in field order and break with id still set. For example, if btn_close is present
    // but text_coupon is absent, id holds text_coupon and the exception names it.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.text_coupon;
      TextView textCoupon = ViewBindings.findChildViewById(rootView, id);
      if (textCoupon == null) {
        break missingId;
      }

      id = R.id.text_expire;
      TextView textExpire = ViewBindings.findChildViewById(rootView, id);
      if (textExpire == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, instead of
      // raising the missing-view message.
      return new LayoutCouponBannerBinding((RelativeLayout) rootView, btnClose, textCoupon,
          textExpire);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
