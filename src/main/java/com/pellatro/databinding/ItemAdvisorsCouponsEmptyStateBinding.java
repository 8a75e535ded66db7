/*
 * Binds the item_advisors_coupons_empty_state layout, whose root is a LinearLayout holding a
 * button, an icon and two text views. inflate builds the tree, optionally attaches it to a parent,
 * and calls bind. bind resolves the four children in declaration order and stops at the first
 * absent id, throwing a NullPointerException with that id's resource name; otherwise it builds the
 * binding. The root is also exposed as llContainer, so getRoot() and llContainer refer to one
 * object.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;

public final class ItemAdvisorsCouponsEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAllAdvisors;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ItemAdvisorsCouponsEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAllAdvisors, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout llContainer, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnAllAdvisors = btnAllAdvisors;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvisorsCouponsEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorsCouponsEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added with parent.addView.
    View root = inflater.inflate(R.layout.item_advisors_coupons_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorsCouponsEmptyStateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.btnAllAdvisors;
      // btnAllAdvisors is looked up first, so if it is absent along with others, its id is the one
      // reported.
      MaterialButton btnAllAdvisors = ViewBindings.findChildViewById(rootView, id);
      if (btnAllAdvisors == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root cast sits between lookups. With btnAllAdvisors and ivIcon present but a root that
      // is not a LinearLayout, ClassCastException is thrown before tvDescription is checked.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llContainer.
      return new ItemAdvisorsCouponsEmptyStateBinding((LinearLayout) rootView, btnAllAdvisors,
          ivIcon, llContainer, tvDescription, tvTitle);
    }
    // For example, the message names "com.pellatro:id/tvTitle" when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
