/*
 * Binds a verification-success layout with a ConstraintLayout root to its done button, image and
 * text view. bind looks these up in order and throws a NullPointerException naming the first
 * missing id. parentVerificationDone is not looked up but taken from the root, so it is the same
 * view that getRoot() returns.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;

public final class IncludeVerificationSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDone;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout parentVerificationDone;

  @NonNull
  public final TextView textView15;

  /**
   * Private, so every instance comes from bind with its four views already checked.
   */
  private IncludeVerificationSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDone, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout parentVerificationDone, @NonNull TextView textView15) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.imageView4 = imageView4;
    this.parentVerificationDone = parentVerificationDone;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeVerificationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens through addView rather than the inflater; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.include_verification_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeVerificationSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonDone;
      MaterialButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException after buttonDone and imageView4 are found and before textView15 is
      // checked.
      ConstraintLayout parentVerificationDone = (ConstraintLayout) rootView;

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      return new IncludeVerificationSuccessBinding((ConstraintLayout) rootView, buttonDone,
          imageView4, parentVerificationDone, textView15);
    }
    // id still holds the failing lookup. For example, a layout lacking textView15 yields a message
    // ending in :id/textView15.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
