/*
 * Gives typed access to the item_history layout: a RelativeLayout root, eight children found by
 * id, and layoutContent, which is the root itself. Both inflate methods build the tree and hand it
 * to bind, and bind can also wrap a tree inflated elsewhere. bind checks the children one by one
 * in a fixed order and constructs the binding only when all are present, so each public field is
 * non-null afterwards. Two fields use the view classes CircularTextView and
 * EmojiAppCompatTextView, and their lookups are typed to match.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.CircularTextView;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatImageView imageAvatar;

  @NonNull
  public final AppCompatImageView ivOnlineIndicator;

  /**
   * Holds the root view: bind assigns it by cast, not by id lookup.
   */
  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutNameDate;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final EmojiAppCompatTextView textLastMessage;

  @NonNull
  public final TextView textName;

  @NonNull
  public final CircularTextView textUnreadBadge;

  private ItemHistoryBinding(@NonNull RelativeLayout root, @NonNull AppCompatImageView imageAvatar,
      @NonNull AppCompatImageView ivOnlineIndicator, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout layoutNameDate, @NonNull RelativeLayout rlAvatar,
      @NonNull TextView textDate, @NonNull EmojiAppCompatTextView textLastMessage,
      @NonNull TextView textName, @NonNull CircularTextView textUnreadBadge) {
    this.root = root;
    this.imageAvatar = imageAvatar;
    this.ivOnlineIndicator = ivOnlineIndicator;
    this.layoutContent = layoutContent;
    this.layoutNameDate = layoutNameDate;
    this.rlAvatar = rlAvatar;
    this.textDate = textDate;
    this.textLastMessage = textLastMessage;
    this.textName = textName;
    this.textUnreadBadge = textUnreadBadge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it when asked, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppCompatImageView imageAvatar = ViewBindings.findChildViewById(rootView, R.id.image_avatar);
      if (imageAvatar == null) {
        id = R.id.image_avatar;
        break missingId;
      }
      AppCompatImageView ivOnlineIndicator = ViewBindings.findChildViewById(rootView, R.id.ivOnlineIndicator);
      if (ivOnlineIndicator == null) {
        id = R.id.ivOnlineIndicator;
        break missingId;
      }
      // Placed mid-sequence, this cast runs only after the first two lookups succeed. A wrong root
      // type therefore shows up only once image_avatar and ivOnlineIndicator have been found.
      RelativeLayout layoutContent = (RelativeLayout) rootView;
      RelativeLayout layoutNameDate = ViewBindings.findChildViewById(rootView, R.id.layout_name_date);
      if (layoutNameDate == null) {
        id = R.id.layout_name_date;
        break missingId;
      }
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, R.id.rlAvatar);
      if (rlAvatar == null) {
        id = R.id.rlAvatar;
        break missingId;
      }
      TextView textDate = ViewBindings.findChildViewById(rootView, R.id.text_date);
      if (textDate == null) {
        id = R.id.text_date;
        break missingId;
      }
      // The generic lookup result is cast to the declared type, so a text_last_message view of
      // another class throws ClassCastException here.
      EmojiAppCompatTextView textLastMessage = ViewBindings.findChildViewById(rootView, R.id.text_last_message);
      if (textLastMessage == null) {
        id = R.id.text_last_message;
        break missingId;
      }
      TextView textName = ViewBindings.findChildViewById(rootView, R.id.text_name);
      if (textName == null) {
        id = R.id.text_name;
        break missingId;
      }
      CircularTextView textUnreadBadge = ViewBindings.findChildViewById(rootView, R.id.text_unread_badge);
      if (textUnreadBadge == null) {
        id = R.id.text_unread_badge;
        break missingId;
      }
      // Passes the root twice, once as the typed root and once as layoutContent.
      return new ItemHistoryBinding((RelativeLayout) rootView, imageAvatar, ivOnlineIndicator,
          layoutContent, layoutNameDate, rlAvatar, textDate, textLastMessage, textName,
          textUnreadBadge);
    }
    // Names the first missing id in the order above; a layout without both text_date and text_name
    // reports text_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
