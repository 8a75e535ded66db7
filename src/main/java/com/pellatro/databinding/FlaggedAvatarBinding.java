/*
 * Binds the flagged_avatar layout, a FrameLayout root holding an avatar image, a flag image and a
 * FrameLayout named flag container. inflate creates the root and passes it to bind. bind checks
 * flag_container, image_avatar and iv_flag in that order and builds the binding only when all
 * three exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class FlaggedAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flagContainer;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView ivFlag;

  private FlaggedAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flagContainer, @NonNull ImageView imageAvatar,
      @NonNull ImageView ivFlag) {
    this.rootView = rootView;
    this.flagContainer = flagContainer;
    this.imageAvatar = imageAvatar;
    this.ivFlag = ivFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is detached and gets no parent layout params until it is
   * added somewhere.
   */
  @NonNull
  public static FlaggedAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlaggedAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to the parent afterwards, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.flagged_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlaggedAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before searching the root's descendants. Breaking out therefore leaves
      // id at the view that was not found.
      id = R.id.flag_container;
      FrameLayout flagContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagContainer == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; any other root type throws ClassCastException after
      // all three lookups pass.
      return new FlaggedAvatarBinding((FrameLayout) rootView, flagContainer, imageAvatar, ivFlag);
    }
    // Example: if only iv_flag is missing, id equals R.id.iv_flag here. If image_avatar is missing
    // too, image_avatar is reported instead, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
