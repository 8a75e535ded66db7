/*
 * Wraps design_text_input_password_icon, a layout that is a single CheckableImageButton with no
 * children. bind checks only that the view is non-null and casts it, so textInputPasswordToggle
 * and getRoot() give the same button.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.internal.CheckableImageButton;
import com.pellatro.R;

public final class DesignTextInputPasswordIconBinding implements ViewBinding {
  @NonNull
  private final CheckableImageButton rootView;

  @NonNull
  public final CheckableImageButton textInputPasswordToggle;

  private DesignTextInputPasswordIconBinding(@NonNull CheckableImageButton rootView,
      @NonNull CheckableImageButton textInputPasswordToggle) {
    this.rootView = rootView;
    this.textInputPasswordToggle = textInputPasswordToggle;
  }

  @Override
  @NonNull
  public CheckableImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignTextInputPasswordIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignTextInputPasswordIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a parent supply layout parameters; attaching happens
    // only through the addView below.
    View root = inflater.inflate(R.layout.design_text_input_password_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignTextInputPasswordIconBinding bind(@NonNull View rootView) {
    // Unlike the other bindings in this package, this one has no child lookup and no labeled
    // block, and a null view fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type throws a ClassCastException here.
    CheckableImageButton textInputPasswordToggle = (CheckableImageButton) rootView;

    return new DesignTextInputPasswordIconBinding((CheckableImageButton) rootView,
        textInputPasswordToggle);
  }
}
