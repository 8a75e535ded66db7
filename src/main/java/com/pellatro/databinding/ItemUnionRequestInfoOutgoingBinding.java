/*
 * Wraps the item_union_request_info_outgoing layout, a LinearLayout root with an avatar, message
 * box, progress bar, retry text and time, in typed public fields. The two inflate paths inflate
 * detached, optionally add the view to a parent, then call bind. bind resolves the children one by
 * one and stops at the first id it cannot find, so an instance exists only when all six were
 * found. The root is kept twice, as rootView for getRoot and as the public content field.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemUnionRequestInfoOutgoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textRetry;

  @NonNull
  public final TextView textTime;

  private ItemUnionRequestInfoOutgoingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull ImageView imageAvatar,
      @NonNull LinearLayout layoutMessage, @NonNull ProgressBar progress,
      @NonNull TextView textMessage, @NonNull TextView textRetry, @NonNull TextView textTime) {
    // Fields are final and set once here, so a binding keeps pointing at the same views for its
    // whole life.
    this.rootView = rootView;
    this.content = content;
    this.imageAvatar = imageAvatar;
    this.layoutMessage = layoutMessage;
    this.progress = progress;
    this.textMessage = textMessage;
    this.textRetry = textRetry;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnionRequestInfoOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for views that will be attached later, such as a list item handed to an
    // adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnionRequestInfoOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is ignored by the inflater call so that the result is always the new root,
    // never the parent.
    View root = inflater.inflate(R.layout.item_union_request_info_outgoing, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnionRequestInfoOutgoingBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // ClassCastException here if the root is not a LinearLayout; no lookup has run yet at this
      // point.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.image_avatar;
      // Each lookup returns null rather than throwing when the id is absent; the check after it
      // turns that into a break.
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_retry;
      TextView textRetry = ViewBindings.findChildViewById(rootView, id);
      if (textRetry == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Reached only after all six children resolve.
      return new ItemUnionRequestInfoOutgoingBinding((LinearLayout) rootView, content, imageAvatar,
          layoutMessage, progress, textMessage, textRetry, textTime);
    }
    // The last id stored before the break names the missing child in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
