/*
 * Binds the item_chat_incoming layout, whose ConstraintLayout root holds seven child views found
 * by id. One more field, content, is not looked up but is the root itself. The inflate overloads
 * inflate the layout and hand the root to bind, which checks each id in order and builds the
 * binding only when every child is present. As a result content and getRoot always return the same
 * object.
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
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemChatIncomingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRepliedMessage;

  /**
   * Refers to the same ConstraintLayout as rootView; bind sets it by casting the root, not by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivAvatar;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View ivDivider;

  /**
   * An EmojiAppCompatTextView from the androidx emoji library rather than a plain
   * AppCompatTextView, so it carries that class's own text handling.
   */
  @NonNull
  public final EmojiAppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvOpponentName;

  @NonNull
  public final AppCompatTextView tvRepliedMessage;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private; bind passes the root twice, once as rootView and once as content.
   */
  private ItemChatIncomingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRepliedMessage, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivAvatar, @NonNull View ivDivider,
      @NonNull EmojiAppCompatTextView tvMessage, @NonNull AppCompatTextView tvOpponentName,
      @NonNull AppCompatTextView tvRepliedMessage, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clRepliedMessage = clRepliedMessage;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivDivider = ivDivider;
    this.tvMessage = tvMessage;
    this.tvOpponentName = tvOpponentName;
    this.tvRepliedMessage = tvRepliedMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatIncomingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatIncomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root that bind needs; attaching to
    // parent happens below only on request.
    View root = inflater.inflate(R.layout.item_chat_incoming, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatIncomingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // clRepliedMessage is checked first, so if it is missing nothing else is looked up and its id
    // is the one reported.
    missingId: {
      id = R.id.clRepliedMessage;
      ConstraintLayout clRepliedMessage = ViewBindings.findChildViewById(rootView, id);
      if (clRepliedMessage == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so the root's own view is
      // taken by a cast; a root of another class throws ClassCastException here.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDivider;
      View ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      EmojiAppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOpponentName;
      AppCompatTextView tvOpponentName = ViewBindings.findChildViewById(rootView, id);
      if (tvOpponentName == null) {
        break missingId;
      }

      id = R.id.tvRepliedMessage;
      AppCompatTextView tvRepliedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvRepliedMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast again for rootView, the same object already held in content.
      return new ItemChatIncomingBinding((ConstraintLayout) rootView, clRepliedMessage, content,
          ivAvatar, ivDivider, tvMessage, tvOpponentName, tvRepliedMessage, tvTime);
    }
    // Builds the message from the id of the first failed lookup, for example
    // com.pellatro:id/tvTime when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
