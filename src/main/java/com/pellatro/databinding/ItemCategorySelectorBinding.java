/*
 * Binds the item_category_selector layout: a LinearLayout root with a title TextView and an
 * indicator ImageView. Both inflate overloads end in bind, which looks up the two children by id
 * before constructing the binding. bind checks the root's class and the ids category_title and
 * iv_dropdown_indicator, so any root meeting those checks is accepted.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemCategorySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final ImageView ivDropdownIndicator;

  /**
   * Private, so every instance passes through bind and its null checks first.
   */
  private ItemCategorySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryTitle, @NonNull ImageView ivDropdownIndicator) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.ivDropdownIndicator = ivDropdownIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategorySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither attached nor
    // given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategorySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the inflated root itself, which bind needs; attaching
    // is done below on request.
    View root = inflater.inflate(R.layout.item_category_selector, parent, false);
    // Only safe with a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategorySelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // Lookups run in field order, so a missing category_title is reported even if
    // iv_dropdown_indicator is also absent.
    missingId: {
      id = R.id.category_title;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.iv_dropdown_indicator;
      ImageView ivDropdownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdownIndicator == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; another class throws ClassCastException before the
      // constructor runs.
      return new ItemCategorySelectorBinding((LinearLayout) rootView, categoryTitle,
          ivDropdownIndicator);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
