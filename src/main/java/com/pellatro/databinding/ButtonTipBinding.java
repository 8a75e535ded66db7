/*
 * Binds the button_tip layout, whose root is itself a MaterialButton, so the binding has no child
 * fields and getRoot returns the button.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;

@SuppressWarnings("ALL")
public final class ButtonTipBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootLayout;

  private ButtonTipBinding(@NonNull MaterialButton rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ButtonTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.button_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonTipBinding bind(@NonNull View rootView) {
    // With no children to look up, null is the only input this check rejects. The exception names
    // the parameter instead of a view id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The whole root is the button, so any other view type fails with ClassCastException here.
    return new ButtonTipBinding((MaterialButton) rootView);
  }
}
