/*
 * Binds the fragment_settings_zodiac_list layout, whose root is itself a RecyclerView, so the one
 * public field and the root refer to the same object. inflate feeds bind, which does no child
 * lookup and only casts the given view.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

public final class FragmentSettingsZodiacListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView listZodiacSign;

  private FragmentSettingsZodiacListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView listZodiacSign) {
    this.rootView = rootView;
    this.listZodiacSign = listZodiacSign;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsZodiacListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsZodiacListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_zodiac_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsZodiacListBinding bind(@NonNull View rootView) {
    // Explicit check despite the NonNull annotation, so a null argument fails with the message
    // rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done: the list is the root itself, and a root of another class throws
    // ClassCastException here.
    RecyclerView listZodiacSign = (RecyclerView) rootView;

    // Passes the same object twice, so getRoot() and listZodiacSign are identical references.
    return new FragmentSettingsZodiacListBinding((RecyclerView) rootView, listZodiacSign);
  }
}
