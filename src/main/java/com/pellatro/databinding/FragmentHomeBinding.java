/*
 * Binds the fragment_home layout, rooted in a ConstraintLayout, to four typed children: a shimmer
 * placeholder, a coupon image, the advisors list and a swipe-refresh container. The inflate
 * overloads inflate the layout and pass the root to bind, which checks each child by id, casts the
 * root and returns the holder. The first missing id throws a NullPointerException naming it.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pellatro.R;
import com.pellatro.views.CustomSwipeRefreshLayout;

/**
 * Instances are built only by bind; their fields never change and are never null.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout flShimmer;

  @NonNull
  public final AppCompatImageView ivCouponApplied;

  @NonNull
  public final RecyclerView rvAdvisors;

  @NonNull
  public final CustomSwipeRefreshLayout srlRefreshLayout;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout flShimmer, @NonNull AppCompatImageView ivCouponApplied,
      @NonNull RecyclerView rvAdvisors, @NonNull CustomSwipeRefreshLayout srlRefreshLayout) {
    this.rootView = rootView;
    this.flShimmer = flShimmer;
    this.ivCouponApplied = ivCouponApplied;
    this.rvAdvisors = rvAdvisors;
    this.srlRefreshLayout = srlRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated ConstraintLayout as the return value; attaching is done by hand
    // below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its id.
    int id;
    // A break from this label skips the return, and id then names the missing view.
    missingId: {
      id = R.id.flShimmer;
      ShimmerFrameLayout flShimmer = ViewBindings.findChildViewById(rootView, id);
      if (flShimmer == null) {
        break missingId;
      }

      id = R.id.ivCouponApplied;
      AppCompatImageView ivCouponApplied = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponApplied == null) {
        break missingId;
      }

      id = R.id.rvAdvisors;
      RecyclerView rvAdvisors = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvisors == null) {
        break missingId;
      }

      id = R.id.srlRefreshLayout;
      // The view under this id must be the app's CustomSwipeRefreshLayout, or the assignment
      // throws ClassCastException.
      CustomSwipeRefreshLayout srlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshLayout == null) {
        break missingId;
      }

      // Casts the root, so bind only accepts the layout's ConstraintLayout root.
      return new FragmentHomeBinding((ConstraintLayout) rootView, flShimmer, ivCouponApplied,
          rvAdvisors, srlRefreshLayout);
    }
    // For example, if rvAdvisors is missing, id holds R.id.rvAdvisors when the break happens, and
    // the message reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
