/*
 * Binds the filter_item_short layout, a LinearLayout root holding one short filter text. bind
 * exposes the root both through getRoot and as llContainer. It looks up only tvFilterShort and
 * throws with that id's name when the view is absent.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class FilterItemShortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvFilterShort;

  private FilterItemShortBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull TextView tvFilterShort) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.tvFilterShort = tvFilterShort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached until the caller adds getRoot to a
   * container.
   */
  @NonNull
  public static FilterItemShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true. That case requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.filter_item_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemShortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is first assigned below, so the only break comes after that assignment. A root that is
      // not a LinearLayout throws ClassCastException here and never reaches the missing-id path.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_filter_short;
      TextView tvFilterShort = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterShort == null) {
        break missingId;
      }

      return new FilterItemShortBinding((LinearLayout) rootView, llContainer, tvFilterShort);
    }
    // Reached only when tv_filter_short is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
