/*
 * Binds the coupon feed layout: a FrameLayout root holding a CouponView, a loading LinearLayout
 * and a RecyclerView of coupons. The inflate overloads create the tree from the layout resource
 * and delegate to bind. bind resolves the three children in order and either returns a binding
 * holding them or throws for the first one it cannot find.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.CouponView;

public final class ViewCouponFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CouponView couponView;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final RecyclerView recyclerViewCoupons;

  private ViewCouponFeedBinding(@NonNull FrameLayout rootView, @NonNull CouponView couponView,
      @NonNull LinearLayout layoutLoading, @NonNull RecyclerView recyclerViewCoupons) {
    this.rootView = rootView;
    this.couponView = couponView;
    this.layoutLoading = layoutLoading;
    this.recyclerViewCoupons = recyclerViewCoupons;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attaching. With a null parent, as the one-argument
    // overload passes, no parent layout params are applied.
    View root = inflater.inflate(R.layout.view_coupon_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponFeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // If the feed lacks, say, layout_loading, control breaks here with id still holding that
    // resource id, and recycler_view_coupons is never looked up.
    missingId: {
      id = R.id.coupon_view;
      CouponView couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_coupons;
      RecyclerView recyclerViewCoupons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCoupons == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views; a root that is not a
      // FrameLayout fails the cast here.
      return new ViewCouponFeedBinding((FrameLayout) rootView, couponView, layoutLoading,
          recyclerViewCoupons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
