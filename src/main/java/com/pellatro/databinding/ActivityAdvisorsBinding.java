/*
 * Wraps the views of the activity_advisors layout: inflate builds the view tree from that layout,
 * then bind looks up the frame and the tab bar by id and stores them with the CoordinatorLayout
 * root in final fields. Callers hand getRoot() to the screen as its content and use the public
 * fields to reach both children without further lookups.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.pellatro.R;

public final class ActivityAdvisorsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout holderFragment;

  @NonNull
  public final TabLayout tabsCategories;

  private ActivityAdvisorsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout holderFragment, @NonNull TabLayout tabsCategories) {
    this.rootView = rootView;
    this.holderFragment = holderFragment;
    this.tabsCategories = tabsCategories;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvisorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvisorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it, and attaching is
    // left to the next step; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_advisors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvisorsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      id = R.id.holder_fragment;
      FrameLayout holderFragment = rootView.findViewById(id);
      if (holderFragment == null) {
        break missingId;
      }

      id = R.id.tabs_categories;
      TabLayout tabsCategories = rootView.findViewById(id);
      if (tabsCategories == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a CoordinatorLayout, even when
      // both children were found.
      return new ActivityAdvisorsBinding((CoordinatorLayout) rootView, holderFragment,
          tabsCategories);
    }
    // id still holds the last id tried, so a tree with the frame but no tab bar reports the
    // tabs_categories name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
