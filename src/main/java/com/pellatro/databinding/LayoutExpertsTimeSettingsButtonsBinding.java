/*
 * Binds the time-settings button strip to three required children: the buttons container, the
 * set-time container and its title text. inflate loads the layout and defers to bind. bind checks
 * the children in that order, stops at the first one it cannot find and reports its resource name;
 * a root that is not a LinearLayout fails the final cast instead. Callers reach the views through
 * the public fields and the whole strip through getRoot.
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

public final class LayoutExpertsTimeSettingsButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout setTimeContainer;

  @NonNull
  public final TextView setTimeTitle;

  private LayoutExpertsTimeSettingsButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull LinearLayout setTimeContainer,
      @NonNull TextView setTimeTitle) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.setTimeContainer = setTimeContainer;
    this.setTimeTitle = setTimeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpertsTimeSettingsButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpertsTimeSettingsButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the root take layout params that fit it, while attaching is left to
    // the check below; a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.layout_experts_time_settings_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpertsTimeSettingsButtonsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Lookups run in field order, so when both containers are absent only buttons_container is
    // named, because the first break skips every later check.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.set_time_container;
      LinearLayout setTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (setTimeContainer == null) {
        break missingId;
      }

      id = R.id.set_time_title;
      // If a view with this ID exists but is not a TextView, the generic lookup's assignment
      // throws ClassCastException, not the missing-view error.
      TextView setTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (setTimeTitle == null) {
        break missingId;
      }

      return new LayoutExpertsTimeSettingsButtonsBinding((LinearLayout) rootView,
          buttonsContainer, setTimeContainer, setTimeTitle);
    }
    // getResourceName turns the int ID into a package:type/entry string, so the exception names
    // the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
