/*
 * Wraps the processing-payment dialog layout, whose root is a ConstraintLayout, and looks up no
 * child views.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

public final class DialogProcessingPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogProcessingPaymentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProcessingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProcessingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // false makes inflate return the layout root, not parent; if attachToRoot is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_processing_payment, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProcessingPaymentBinding bind(@NonNull View rootView) {
    // With no children to look up, bind only checks for null and casts the root; a root that is
    // not a ConstraintLayout throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogProcessingPaymentBinding((ConstraintLayout) rootView);
  }
}
