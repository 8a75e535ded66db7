/*
 * Binds R.layout.activity_countries. bind resolves a RecyclerView and a toolbar view under a
 * LinearLayout root, then wraps the toolbar view in a ToolbarBinding. The object is built only
 * when both are found; otherwise a NullPointerException names the missing id.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ActivityCountriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCountries;

  /**
   * Holds a ToolbarBinding made from the view with id toolbar, not the view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityCountriesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewCountries, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerViewCountries = recyclerViewCountries;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds to parent by hand, so bind always gets the layout root. parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_countries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view_countries;
      RecyclerView recyclerViewCountries = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCountries == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Reached only after the toolbar view was found. An exception from ToolbarBinding.bind
      // propagates and no binding is returned.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityCountriesBinding((LinearLayout) rootView, recyclerViewCountries,
          binding_toolbar);
    }
    // id still holds the failed lookup's id here, so a missing list gives a message ending in
    // id/recycler_view_countries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
