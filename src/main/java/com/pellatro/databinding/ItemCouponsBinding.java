/*
 * Binds item_coupons, whose root view is itself a CouponView. It exposes that single view as both
 * rootView and couponView, with no child lookups.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;
import com.pellatro.views.CouponView;

public final class ItemCouponsBinding implements ViewBinding {
  @NonNull
  private final CouponView rootView;

  @NonNull
  public final CouponView couponView;

  private ItemCouponsBinding(@NonNull CouponView rootView, @NonNull CouponView couponView) {
    this.rootView = rootView;
    this.couponView = couponView;
  }

  @Override
  @NonNull
  public CouponView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; the addView below attaches when requested and fails if
    // parent is null.
    View root = inflater.inflate(R.layout.item_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponsBinding bind(@NonNull View rootView) {
    // Needed because nothing else dereferences rootView. A null would pass the cast below and
    // yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a CouponView.
    CouponView couponView = (CouponView) rootView;

    return new ItemCouponsBinding((CouponView) rootView, couponView);
  }
}
