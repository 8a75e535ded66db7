/*
 * Wraps the layout_setting_option view tree so callers get typed references to its root and three
 * child views instead of looking them up each time. Both inflate overloads build the tree and pass
 * it to bind, which finds each required child by ID and only then constructs the holder. bind can
 * also be called on a tree that was inflated elsewhere. All fields are set once in the constructor
 * and point into that single tree.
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

public final class LayoutSettingOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingOption;

  @NonNull
  public final TextView subtitleOption;

  @NonNull
  public final TextView titleOption;

  private LayoutSettingOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingOption, @NonNull TextView subtitleOption,
      @NonNull TextView titleOption) {
    this.rootView = rootView;
    this.settingOption = settingOption;
    this.subtitleOption = subtitleOption;
    this.titleOption = titleOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params from
    // it without adding the view. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_setting_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingOptionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID searched last, so breaking out of this block leaves it naming the
    // first missing view. For example, if subtitle_option is absent, title_option is never
    // searched and the message names subtitle_option.
    missingId: {
      id = R.id.setting_option;
      LinearLayout settingOption = ViewBindings.findChildViewById(rootView, id);
      if (settingOption == null) {
        break missingId;
      }

      id = R.id.subtitle_option;
      TextView subtitleOption = ViewBindings.findChildViewById(rootView, id);
      if (subtitleOption == null) {
        break missingId;
      }

      id = R.id.title_option;
      TextView titleOption = ViewBindings.findChildViewById(rootView, id);
      if (titleOption == null) {
        break missingId;
      }

      // This point is reached only after all three lookups succeed; a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new LayoutSettingOptionBinding((LinearLayout) rootView, settingOption, subtitleOption,
          titleOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
