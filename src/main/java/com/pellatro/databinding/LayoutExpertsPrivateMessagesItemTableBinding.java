/*
 * Wraps an inflated private-message table row in an object with typed references to its avatar
 * image and message text. Both inflate methods load the row layout and pass the root to bind. bind
 * looks up each required child once and stops at the first one it cannot find, throwing with that
 * view's resource name. The msg field and getRoot return the same TableLayout, and every field is
 * final, so a binding stays tied to one view tree.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class LayoutExpertsPrivateMessagesItemTableBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TableLayout msg;

  @NonNull
  public final TextView textMessage;

  private LayoutExpertsPrivateMessagesItemTableBinding(@NonNull TableLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TableLayout msg, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.msg = msg;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpertsPrivateMessagesItemTableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpertsPrivateMessagesItemTableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build the root's layout
    // params from it without adding it; attaching happens below only when asked, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_experts_private_messages_item_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpertsPrivateMessagesItemTableBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById is generic, so if a view with this ID exists but is not an ImageView,
      // the assignment throws ClassCastException instead of taking the missing-view path.
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // No lookup happens here because this view is the root itself, so a root that is not a
      // TableLayout fails this cast.
      TableLayout msg = (TableLayout) rootView;

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new LayoutExpertsPrivateMessagesItemTableBinding((TableLayout) rootView, ivAvatar, msg,
          textMessage);
    }
    // id still holds the last ID tried; if the avatar is found but the text is not, it is
    // R.id.text_message, and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
