/*
 * Wraps the item_zodiac_sign_horoscopes layout, whose root is a single ImageView, so there are no
 * children to look up. bind checks the view for null and casts it, and the same ImageView becomes
 * both rootView and imageSign.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

public final class ItemZodiacSignHoroscopesBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, exposed under a public name.
   */
  @NonNull
  public final ImageView imageSign;

  private ItemZodiacSignHoroscopesBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageSign) {
    this.rootView = rootView;
    this.imageSign = imageSign;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZodiacSignHoroscopesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZodiacSignHoroscopesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is done below, when requested.
    View root = inflater.inflate(R.layout.item_zodiac_sign_horoscopes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZodiacSignHoroscopesBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only explicit error path in bind.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the layout root is not an ImageView; there is no missing-id error
    // here.
    ImageView imageSign = (ImageView) rootView;

    return new ItemZodiacSignHoroscopesBinding((ImageView) rootView, imageSign);
  }
}
