/*
 * Binds the service-products panel to a close FloatingActionButton and a products RecyclerView,
 * with the LinearLayout root also exposed as layoutProducts. inflate loads the layout and passes
 * the root to bind. bind resolves the button, casts the root, then resolves the list, throwing
 * with the resource name of the first missing child. layoutProducts and getRoot return the same
 * object, and every field is final.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pellatro.R;

public final class LayoutServiceProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnCloseProducts;

  @NonNull
  public final LinearLayout layoutProducts;

  @NonNull
  public final RecyclerView recyclerviewProducts;

  private LayoutServiceProductsBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnCloseProducts, @NonNull LinearLayout layoutProducts,
      @NonNull RecyclerView recyclerviewProducts) {
    this.rootView = rootView;
    this.btnCloseProducts = btnCloseProducts;
    this.layoutProducts = layoutProducts;
    this.recyclerviewProducts = recyclerviewProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutServiceProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutServiceProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent without being added to it; adding happens below
    // only for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_service_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutServiceProductsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.btn_close_products;
      // The FloatingActionButton type is applied on assignment, so a view with this ID of another
      // class throws ClassCastException rather than the missing-view exception.
      FloatingActionButton btnCloseProducts = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseProducts == null) {
        break missingId;
      }

      // This view is the root itself, so a root that is not a LinearLayout fails here, after the
      // button check and before the list lookup.
      LinearLayout layoutProducts = (LinearLayout) rootView;

      id = R.id.recyclerview_products;
      // The RecyclerView is only located; this class attaches no adapter or layout manager to it.
      RecyclerView recyclerviewProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewProducts == null) {
        break missingId;
      }

      return new LayoutServiceProductsBinding((LinearLayout) rootView, btnCloseProducts,
          layoutProducts, recyclerviewProducts);
    }
    // id names the failed lookup. If the button exists and the list does not, it is
    // R.id.recyclerview_products, and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
