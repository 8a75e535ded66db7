/*
 * Binds the layout_typing tree to typed fields: an avatar image, a progress image and the root
 * LinearLayout. inflate builds the tree and passes it to bind, which requires both images to be
 * present before it constructs the holder.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class LayoutTypingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final LinearLayout layoutTyping;

  private LayoutTypingBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivAvatar,
      @NonNull ImageView ivProgress, @NonNull LinearLayout layoutTyping) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivProgress = ivProgress;
    this.layoutTyping = layoutTyping;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTypingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTypingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_typing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTypingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar is checked first, then the progress image. Whichever is missing first is the ID
      // reported, and the later lookup is skipped.
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      // layoutTyping and getRoot refer to the same view. The cast comes after the child checks, so
      // a missing child is reported before a wrong root class causes a ClassCastException.
      LinearLayout layoutTyping = (LinearLayout) rootView;

      return new LayoutTypingBinding((LinearLayout) rootView, ivAvatar, ivProgress, layoutTyping);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
