/*
 * Binds a recommendation layout that exposes no child views, only its LinearLayout root; inflate
 * delegates to bind, which checks only that the root is non-null and of that type.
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

public final class LayoutFirstChatRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFirstChatRecommendationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFirstChatRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFirstChatRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_first_chat_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFirstChatRecommendationBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root would pass the cast below, because casting null
    // succeeds, and would be stored; this check rejects it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new LayoutFirstChatRecommendationBinding((LinearLayout) rootView);
  }
}
