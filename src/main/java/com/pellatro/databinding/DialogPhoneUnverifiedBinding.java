/*
 * Wraps the inflated phone-unverified dialog layout, whose root is a LinearLayout, and looks up no
 * child views.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

public final class DialogPhoneUnverifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogPhoneUnverifiedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneUnverifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneUnverifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false makes inflate return the layout root rather than parent; when attachToRoot is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_phone_unverified, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneUnverifiedBinding bind(@NonNull View rootView) {
    // bind takes the root as is, so a root of any type other than LinearLayout fails with
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogPhoneUnverifiedBinding((LinearLayout) rootView);
  }
}
