/*
 * Binds item_coupon_incoming: a RelativeLayout root, also exposed as content, holding a CouponView
 * and an icon image. inflate builds the tree and passes it to bind. bind casts the root, then
 * looks up coupon_view before icon, and throws naming whichever is missing first.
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

public final class ItemCouponIncomingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, kept under a second name.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final CouponView couponView;

  @NonNull
  public final ImageView icon;

  private ItemCouponIncomingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull CouponView couponView, @NonNull ImageView icon) {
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
  public static ItemCouponIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon_incoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponIncomingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    RelativeLayout content = (RelativeLayout) rootView;

    int id;
    // If both children are absent, the message names coupon_view, because its lookup comes first
    // and breaks out before icon is tried.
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

      // The root is passed twice, once as rootView and once as content, so both fields refer to
      // the same view.
      return new ItemCouponIncomingBinding((RelativeLayout) rootView, content, couponView, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
