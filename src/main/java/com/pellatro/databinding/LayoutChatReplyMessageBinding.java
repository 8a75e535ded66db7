/*
 * Binds the layout_chat_reply_message layout: a ConstraintLayout root holding two image views, a
 * plain View named ivDivider and two text views. bind looks up ibCancelReply, ivDivider, ivReply,
 * tvMessage and tvOpponentName in that order. It hands them to the private constructor only when
 * all five are found, and otherwise throws with the first missing id. Both inflate overloads
 * create the tree and end in bind.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class LayoutChatReplyMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ibCancelReply;

  /**
   * Declared as a plain View, so code using it has only View methods unless it casts.
   */
  @NonNull
  public final View ivDivider;

  @NonNull
  public final AppCompatImageView ivReply;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvOpponentName;

  private LayoutChatReplyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ibCancelReply, @NonNull View ivDivider,
      @NonNull AppCompatImageView ivReply, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvOpponentName) {
    this.rootView = rootView;
    this.ibCancelReply = ibCancelReply;
    this.ivDivider = ivDivider;
    this.ivReply = ivReply;
    this.tvMessage = tvMessage;
    this.tvOpponentName = tvOpponentName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatReplyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatReplyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the ConstraintLayout rather than the parent; a
    // given parent still shapes its layout params.
    View root = inflater.inflate(R.layout.layout_chat_reply_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatReplyMessageBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ibCancelReply;
      AppCompatImageView ibCancelReply = ViewBindings.findChildViewById(rootView, id);
      if (ibCancelReply == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      // Because the target type is View, this lookup fails only when the id is absent, never
      // because of the view's class.
      View ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.ivReply;
      AppCompatImageView ivReply = ViewBindings.findChildViewById(rootView, id);
      if (ivReply == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOpponentName;
      AppCompatTextView tvOpponentName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpponentName == null) {
        break missingId;
      }

      // The root cast and the five found children make up the whole binding; the fields are final,
      // so nothing is looked up again later.
      return new LayoutChatReplyMessageBinding((ConstraintLayout) rootView, ibCancelReply, ivDivider,
          ivReply, tvMessage, tvOpponentName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
