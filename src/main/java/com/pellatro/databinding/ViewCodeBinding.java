/*
 * Gives typed access to the single RecyclerView inside the view_code layout, whose root is a
 * FrameLayout. The inflate overloads inflate the layout and call bind, which finds the
 * RecyclerView or throws.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ViewCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCode;

  private ViewCodeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerViewCode) {
    this.rootView = rootView;
    this.recyclerViewCode = recyclerViewCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params. The root is attached below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only one lookup, a break always means recyclerViewCode was not found under rootView.
    missingId: {
      id = R.id.recyclerViewCode;
      RecyclerView recyclerViewCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a FrameLayout.
      return new ViewCodeBinding((FrameLayout) rootView, recyclerViewCode);
    }
    // getResourceName turns the id into its package:type/entry form, so the exception text names
    // the resource rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
