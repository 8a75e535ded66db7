/*
 * Binds the filter_item_country layout: a LinearLayout root holding a flag image, a counter text
 * and a country name text. inflate produces the root and passes it to bind, which resolves the
 * children in order. The caller receives either typed fields or a NullPointerException that names
 * the first missing id. The root is exposed both through getRoot and as llContainer.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class FilterItemCountryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCountryFlag;

  /**
   * Same object as the root, so layout changes made through llContainer also change getRoot.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvCountryName;

  private FilterItemCountryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCountryFlag, @NonNull LinearLayout llContainer,
      @NonNull TextView tvCounter, @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.llContainer = llContainer;
    this.tvCounter = tvCounter;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and attachToParent alone decides whether it is added. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.filter_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_country_flag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only descendants. A root
      // that is not a LinearLayout throws ClassCastException here, before tv_counter is checked.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      return new FilterItemCountryBinding((LinearLayout) rootView, ivCountryFlag, llContainer,
          tvCounter, tvCountryName);
    }
    // Example: if tv_counter is missing, id equals R.id.tv_counter at the break, and the message
    // names that id even when tv_country_name is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
