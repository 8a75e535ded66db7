/*
 * Holds typed references to the views of the activity_verification layout. Both inflate overloads
 * inflate the layout without attaching it and, if asked, add it to the parent. They then pass the
 * root to bind. bind looks up each required child in a fixed order and fails on the first one it
 * cannot find. The root is kept for getRoot, and the included success section gets its own nested
 * binding. Instances come only from bind, so every public field refers to a view that was found.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;
import com.pellatro.R;

@SuppressWarnings("ALL")
public final class ActivityVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton buttonRequestVerification;

  @NonNull
  public final PinView codeView;

  /**
   * A nested binding rather than a plain view, so the included section's children are reached
   * through this field.
   */
  @NonNull
  public final IncludeVerificationSuccessBinding includeVerificationSuccess;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textViewCodeIncorrect;

  @NonNull
  public final TextView textViewResendCode;

  @NonNull
  public final TextView textViewSentInfo;

  private ActivityVerificationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton buttonRequestVerification, @NonNull PinView codeView,
      @NonNull IncludeVerificationSuccessBinding includeVerificationSuccess,
      @NonNull TextView textView14, @NonNull TextView textViewCodeIncorrect,
      @NonNull TextView textViewResendCode, @NonNull TextView textViewSentInfo) {
    this.rootLayout = rootLayout;
    this.buttonRequestVerification = buttonRequestVerification;
    this.codeView = codeView;
    this.includeVerificationSuccess = includeVerificationSuccess;
    this.textView14 = textView14;
    this.textViewCodeIncorrect = textViewCodeIncorrect;
    this.textViewResendCode = textViewResendCode;
    this.textViewSentInfo = textViewSentInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params. Because
    // attaching is done by hand below, bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_verification, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is stored before its lookup. If two views are missing, only the earlier one in this
    // order is reported.
    missingId: {
      id = R.id.buttonRequestVerification;
      MaterialButton buttonRequestVerification = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestVerification == null) {
        break missingId;
      }

      id = R.id.codeView;
      PinView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.includeVerificationSuccess;
      View includeVerificationSuccess = ViewBindings.findChildViewById(rootView, id);
      if (includeVerificationSuccess == null) {
        break missingId;
      }
      // The included view becomes the root of its own binding, and that binding's bind resolves
      // the section's children.
      IncludeVerificationSuccessBinding binding_includeVerificationSuccess = IncludeVerificationSuccessBinding.bind(includeVerificationSuccess);

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textViewCodeIncorrect;
      TextView textViewCodeIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (textViewCodeIncorrect == null) {
        break missingId;
      }

      id = R.id.textViewResendCode;
      TextView textViewResendCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewResendCode == null) {
        break missingId;
      }

      id = R.id.textViewSentInfo;
      TextView textViewSentInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSentInfo == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root of another type raises
      // ClassCastException here instead of the missing-view error.
      return new ActivityVerificationBinding((ConstraintLayout) rootView, buttonRequestVerification,
          codeView, binding_includeVerificationSuccess, textView14, textViewCodeIncorrect,
          textViewResendCode, textViewSentInfo);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if only
    // codeView is absent, id holds R.id.codeView and the message ends with that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
