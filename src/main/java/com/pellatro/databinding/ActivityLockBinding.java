/*
 * Binds a layout with a LinearLayout root, a PinView and a logout TextView. Inflation always goes
 * through bind, which checks pin_view first and text_view_logout second. It throws
 * NullPointerException with the resource name of the first view that is missing.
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

import com.pellatro.R;
import com.pellatro.views.pinview.PinView;

/**
 * Holds the views of R.layout.activity_lock, looked up once when bound.
 */
public final class ActivityLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PinView pinView;

  @NonNull
  public final TextView textViewLogout;

  private ActivityLockBinding(@NonNull LinearLayout rootView, @NonNull PinView pinView,
      @NonNull TextView textViewLogout) {
    this.rootView = rootView;
    this.pinView = pinView;
    this.textViewLogout = textViewLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching happens afterwards through addView. The
    // returned view is therefore the layout's own root, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pin_view;
      PinView pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.text_view_logout;
      TextView textViewLogout = ViewBindings.findChildViewById(rootView, id);
      if (textViewLogout == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityLockBinding((LinearLayout) rootView, pinView, textViewLogout);
    }
    // Reached only through a break, where id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
