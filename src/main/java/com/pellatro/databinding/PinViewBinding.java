/*
 * Binds a LinearLayout root that holds a NumberView and a RatingBar. inflate inflates unattached
 * and delegates to bind. bind finds number_view before rating_bar and throws NullPointerException
 * naming whichever is missing first.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.numberview.NumberView;

/**
 * Holds the views of R.layout.pin_view, looked up once when bound.
 */
public final class PinViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberView numberView;

  @NonNull
  public final RatingBar ratingBar;

  private PinViewBinding(@NonNull LinearLayout rootView, @NonNull NumberView numberView,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.numberView = numberView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, and addView does the attaching afterwards.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.pin_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // NumberView is found through the generic lookup, so the view with this id must be a
      // NumberView for the assignment to hold.
      id = R.id.number_view;
      NumberView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, else ClassCastException.
      return new PinViewBinding((LinearLayout) rootView, numberView, ratingBar);
    }
    // Reached only after a failed lookup, with id still naming that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
