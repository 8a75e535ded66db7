/*
 * Binds the dashboard tab layout, a LinearLayout holding a counter text and a title text, to typed
 * fields. Both inflate overloads funnel into bind, which confirms that both children exist before
 * constructing the binding. A missing child aborts with a NullPointerException that names its
 * resource.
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

public final class LayoutDashboardTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textCounter;

  @NonNull
  public final TextView textTabTitle;

  private LayoutDashboardTabBinding(@NonNull LinearLayout rootView, @NonNull TextView textCounter,
      @NonNull TextView textTabTitle) {
    this.rootView = rootView;
    this.textCounter = textCounter;
    this.textTabTitle = textTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the tab root itself. When
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_dashboard_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardTabBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups search the views under rootView. text_counter is checked first, so when both
      // children are absent only text_counter is reported.
      id = R.id.text_counter;
      TextView textCounter = ViewBindings.findChildViewById(rootView, id);
      if (textCounter == null) {
        break missingId;
      }

      id = R.id.text_tab_title;
      TextView textTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTabTitle == null) {
        break missingId;
      }

      // Reached only once both lookups succeed. rootView must be a LinearLayout or the cast fails.
      return new LayoutDashboardTabBinding((LinearLayout) rootView, textCounter, textTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
