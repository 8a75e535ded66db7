/*
 * Binds a dialog layout with a title, a description and positive and negative MaterialButtons
 * under a LinearLayout root. Every view is required: bind finds them in order and throws
 * NullPointerException naming the first one missing, and both inflate overloads end in bind.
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

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;

/**
 * Holds the views of R.layout.dialog_maximum_two_buttons, looked up once when bound.
 */
public final class DialogMaximumTwoButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton negativeBtn;

  @NonNull
  public final MaterialButton positiveBtn;

  @NonNull
  public final TextView title;

  private DialogMaximumTwoButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull MaterialButton negativeBtn,
      @NonNull MaterialButton positiveBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMaximumTwoButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMaximumTwoButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the returned view the layout root that bind expects. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_maximum_two_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMaximumTwoButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run description, negative_btn, positive_btn, title. Example: a layout lacking both
    // buttons fails on negative_btn, and positive_btn is reported only once negative_btn is
    // present.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      MaterialButton negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      MaterialButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout, else ClassCastException.
      return new DialogMaximumTwoButtonsBinding((LinearLayout) rootView, description, negativeBtn, positiveBtn, title);
    }
    // getResourceName converts the failed id into its resource name so the message says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
