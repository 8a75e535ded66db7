/*
 * Binds a layout with two LinearLayout rows and two SwitchCompat toggles under a LinearLayout
 * root. bind finds all four in a fixed order and builds the binding only when every one exists.
 * Otherwise it throws with the first absent id, so a layout missing several views reports only one
 * at a time.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

/**
 * Holds the views of R.layout.activity_pin_settings, looked up once when bound.
 */
public final class ActivityPinSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutFingerprint;

  @NonNull
  public final LinearLayout layoutPinCode;

  @NonNull
  public final SwitchCompat switchFingerprint;

  @NonNull
  public final SwitchCompat switchPinCode;

  private ActivityPinSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutFingerprint, @NonNull LinearLayout layoutPinCode,
      @NonNull SwitchCompat switchFingerprint, @NonNull SwitchCompat switchPinCode) {
    this.rootView = rootView;
    this.layoutFingerprint = layoutFingerprint;
    this.layoutPinCode = layoutPinCode;
    this.switchFingerprint = switchFingerprint;
    this.switchPinCode = switchPinCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPinSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPinSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's root, not parent. Attaching happens
    // afterwards via addView, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.activity_pin_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPinSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run layout_fingerprint, layout_pin_code, switch_fingerprint, switch_pin_code, and
      // the first null ends the block. Example: if only switch_pin_code is missing, the first
      // three lookups succeed and the message names switch_pin_code.
      id = R.id.layout_fingerprint;
      LinearLayout layoutFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerprint == null) {
        break missingId;
      }

      id = R.id.layout_pin_code;
      LinearLayout layoutPinCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutPinCode == null) {
        break missingId;
      }

      id = R.id.switch_fingerprint;
      SwitchCompat switchFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (switchFingerprint == null) {
        break missingId;
      }

      id = R.id.switch_pin_code;
      SwitchCompat switchPinCode = ViewBindings.findChildViewById(rootView, id);
      if (switchPinCode == null) {
        break missingId;
      }

      // The views found at bind time are fixed for the binding's lifetime. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPinSettingsBinding((LinearLayout) rootView, layoutFingerprint, layoutPinCode, switchFingerprint, switchPinCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
