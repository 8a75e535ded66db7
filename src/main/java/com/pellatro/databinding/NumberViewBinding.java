/*
 * Binds a layout whose root is a GridLayout. bind takes the root itself as viewGroupPin and finds
 * the left and right ImageViews under it, throwing NullPointerException with the name of the first
 * one missing. inflate inflates without attaching and then calls bind.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

/**
 * Holds the views of R.layout.number_view, looked up once when bound.
 */
public final class NumberViewBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final ImageView imageViewLeft;

  @NonNull
  public final ImageView imageViewRight;

  /**
   * This is the same object as the root, not a child, so rootView and viewGroupPin refer to one
   * view.
   */
  @NonNull
  public final GridLayout viewGroupPin;

  private NumberViewBinding(@NonNull GridLayout rootView, @NonNull ImageView imageViewLeft,
      @NonNull ImageView imageViewRight, @NonNull GridLayout viewGroupPin) {
    this.rootView = rootView;
    this.imageViewLeft = imageViewLeft;
    this.imageViewRight = imageViewRight;
    this.viewGroupPin = viewGroupPin;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumberViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the GridLayout root itself, which bind casts. Attaching happens
    // only afterwards, through addView on a parent that must not be null.
    View root = inflater.inflate(R.layout.number_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumberViewBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a GridLayout throws
    // ClassCastException even when both image views exist.
    GridLayout viewGroupPin = (GridLayout) rootView;
    int id;
    missingId: {
      id = R.id.image_view_left;
      ImageView imageViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLeft == null) {
        break missingId;
      }

      // Checked only after image_view_left was found, so if both are missing the message names
      // image_view_left.
      id = R.id.image_view_right;
      ImageView imageViewRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRight == null) {
        break missingId;
      }

      return new NumberViewBinding((GridLayout) rootView, imageViewLeft, imageViewRight, viewGroupPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
