/*
 * Binds a screen with a LinearLayout root, a RecyclerView and an included toolbar. bind looks up
 * each child in turn and wraps the toolbar view in its own ToolbarBinding, so the Toolbar is
 * reached as toolbar.toolbar. Both inflate overloads only inflate and then delegate to bind.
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

/**
 * Holds the views of R.layout.activity_environment, looked up once when bound.
 */
public final class ActivityEnvironmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvEnvironments;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityEnvironmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvEnvironments, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.rvEnvironments = rvEnvironments;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's root, with parent used only for layout
    // params. addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_environment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnvironmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when both views are absent the error names rv_environments,
    // the first one checked.
    missingId: {
      id = R.id.rv_environments;
      RecyclerView rvEnvironments = ViewBindings.findChildViewById(rootView, id);
      if (rvEnvironments == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view is found as a plain View, and ToolbarBinding.bind casts it to Toolbar. The
      // included layout's root must therefore be a Toolbar, or a ClassCastException follows.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityEnvironmentBinding((LinearLayout) rootView, rvEnvironments, binding_toolbar);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
