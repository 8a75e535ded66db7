/*
 * Wraps the item_chat_unsupported layout with no bound child views; the holder exposes only the
 * LinearLayout root through getRoot().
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

public final class ItemChatUnsupportedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemChatUnsupportedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUnsupportedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUnsupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated LinearLayout, which bind casts; passing
    // true here would return the parent instead.
    View root = inflater.inflate(R.layout.item_chat_unsupported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUnsupportedBinding bind(@NonNull View rootView) {
    // Since there are no child ids to look up, a null root is rejected here directly, and any root
    // that is not a LinearLayout fails the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemChatUnsupportedBinding((LinearLayout) rootView);
  }
}
