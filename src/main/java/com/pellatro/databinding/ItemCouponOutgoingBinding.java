/*
 * Binds item_coupon_outgoing: a RelativeLayout root, exposed again as content, containing a
 * CouponView and an icon image. inflate creates the tree and calls bind. bind casts the root
 * first, then requires coupon_view and icon in that order, throwing with the name of the first
 * absent one.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.CouponView;

public final class ItemCouponOutgoingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CouponView couponView;

  @NonNull
  public final ImageView icon;

  private ItemCouponOutgoingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull CouponView couponView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.content = content;
    this.couponView = couponView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; the conditional addView below does the
    // attaching and requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_coupon_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponOutgoingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    RelativeLayout content = (RelativeLayout) rootView;

    int id;
    // For example, if coupon_view exists but icon does not, id ends as R.id.icon and the exception
    // message names icon.
    missingId: {
      id = R.id.coupon_view;
      CouponView couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // rootView and content receive the same object.
      return new ItemCouponOutgoingBinding((RelativeLayout) rootView, content, couponView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
