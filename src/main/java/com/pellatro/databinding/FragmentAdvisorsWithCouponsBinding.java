/*
 * Binds the fragment_advisors_with_coupons layout, a ConstraintLayout root holding a browse
 * button, a coupon image, an empty-state container, a circular loader, an advisor RecyclerView, a
 * swipe-refresh layout and two no-coupon texts. inflate creates the root and passes it to bind,
 * which resolves all eight children in a fixed order. Any view missing from the layout makes
 * binding fail with a NullPointerException that names the first absent id. The ids here use the
 * same camel case as the field names, so each lookup matches its field by name.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pellatro.R;
import com.pellatro.views.CustomSwipeRefreshLayout;

public final class FragmentAdvisorsWithCouponsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBrowseAdvisors;

  @NonNull
  public final AppCompatImageView ivCouponApplied;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final CircularProgressIndicator pbLoader;

  @NonNull
  public final RecyclerView rvAdvisors;

  @NonNull
  public final CustomSwipeRefreshLayout srlRefreshLayout;

  @NonNull
  public final AppCompatTextView tvNoCouponsDescription;

  @NonNull
  public final AppCompatTextView tvNoCouponsTitle;

  private FragmentAdvisorsWithCouponsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBrowseAdvisors, @NonNull AppCompatImageView ivCouponApplied,
      @NonNull LinearLayout llEmptyState, @NonNull CircularProgressIndicator pbLoader,
      @NonNull RecyclerView rvAdvisors, @NonNull CustomSwipeRefreshLayout srlRefreshLayout,
      @NonNull AppCompatTextView tvNoCouponsDescription,
      @NonNull AppCompatTextView tvNoCouponsTitle) {
    this.rootView = rootView;
    this.btnBrowseAdvisors = btnBrowseAdvisors;
    this.ivCouponApplied = ivCouponApplied;
    this.llEmptyState = llEmptyState;
    this.pbLoader = pbLoader;
    this.rvAdvisors = rvAdvisors;
    this.srlRefreshLayout = srlRefreshLayout;
    this.tvNoCouponsDescription = tvNoCouponsDescription;
    this.tvNoCouponsTitle = tvNoCouponsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached until the caller adds getRoot, for example as
   * a content view.
   */
  @NonNull
  public static FragmentAdvisorsWithCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvisorsWithCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with the parent used only to build layout params. Attaching
    // happens next and only when attachToParent is true, so that case needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_advisors_with_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvisorsWithCouponsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break out of this labeled block leaves it at the
    // id that was not found. The throw after the block runs only on that path.
    missingId: {
      id = R.id.btnBrowseAdvisors;
      AppCompatButton btnBrowseAdvisors = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowseAdvisors == null) {
        break missingId;
      }

      id = R.id.ivCouponApplied;
      AppCompatImageView ivCouponApplied = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponApplied == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      CircularProgressIndicator pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.rvAdvisors;
      RecyclerView rvAdvisors = ViewBindings.findChildViewById(rootView, id);
      if (rvAdvisors == null) {
        break missingId;
      }

      id = R.id.srlRefreshLayout;
      // The lookup's result is cast to CustomSwipeRefreshLayout at this assignment. A view of
      // another class under this id fails with ClassCastException rather than reaching the
      // missing-id error.
      CustomSwipeRefreshLayout srlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvNoCouponsDescription;
      AppCompatTextView tvNoCouponsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCouponsDescription == null) {
        break missingId;
      }

      id = R.id.tvNoCouponsTitle;
      AppCompatTextView tvNoCouponsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCouponsTitle == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; another root type throws
      // ClassCastException here once all eight lookups pass.
      return new FragmentAdvisorsWithCouponsBinding((ConstraintLayout) rootView, btnBrowseAdvisors,
          ivCouponApplied, llEmptyState, pbLoader, rvAdvisors, srlRefreshLayout,
          tvNoCouponsDescription, tvNoCouponsTitle);
    }
    // Example: a layout with every view but tvNoCouponsTitle arrives here with id equal to
    // R.id.tvNoCouponsTitle, and the message names that id. A layout that also lacks
    // btnBrowseAdvisors reports btnBrowseAdvisors instead, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
