/*
 * Binds item_coupon_list, whose root is itself a CouponFeedView. There are no children to look up,
 * and the root is returned under both rootView and couponFeedView.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;
import com.pellatro.views.CouponFeedView;

public final class ItemCouponListBinding implements ViewBinding {
  @NonNull
  private final CouponFeedView rootView;

  @NonNull
  public final CouponFeedView couponFeedView;

  private ItemCouponListBinding(@NonNull CouponFeedView rootView,
      @NonNull CouponFeedView couponFeedView) {
    this.rootView = rootView;
    this.couponFeedView = couponFeedView;
  }

  @Override
  @NonNull
  public CouponFeedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the next lines; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponListBinding bind(@NonNull View rootView) {
    // The explicit check is needed because no child lookup touches rootView here. Casting null
    // succeeds in Java, so without it a null root would produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a CouponFeedView.
    CouponFeedView couponFeedView = (CouponFeedView) rootView;

    return new ItemCouponListBinding((CouponFeedView) rootView, couponFeedView);
  }
}
