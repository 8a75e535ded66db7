/*
 * Wraps the item_user_missed layout, a RelativeLayout with a retry text, an icon, a message
 * container and three texts, in typed public fields. inflate creates the view detached, attaches
 * it on request and hands it to bind. bind checks the children in a fixed order and throws, naming
 * the first id it cannot find. A returned instance therefore has every child present, and content
 * and rootView are the same object.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemUserMissedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout message;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTime;

  /**
   * Parameter order follows field order, with btnRetry ahead of content, and bind passes its
   * arguments in that order.
   */
  private ItemUserMissedBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnRetry,
      @NonNull RelativeLayout content, @NonNull ImageView icon, @NonNull LinearLayout message,
      @NonNull TextView textButton, @NonNull TextView textMessage, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.content = content;
    this.icon = icon;
    this.message = message;
    this.textButton = textButton;
    this.textMessage = textMessage;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMissedBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMissedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_missed, parent, false);
    // When true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMissedBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // btn_retry is looked up before the root is cast, so a missing btn_retry is reported even
      // when the root is not a RelativeLayout.
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // ClassCastException here if the root is not a RelativeLayout, after btn_retry has already
      // been found.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The id named message refers to a LinearLayout container and is separate from text_message
      // below.
      id = R.id.message;
      LinearLayout message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.text_button;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed.
      return new ItemUserMissedBinding((RelativeLayout) rootView, btnRetry, content, icon, message,
          textButton, textMessage, textTime);
    }
    // For example, if only text_time is absent, every earlier check passes, id holds
    // R.id.text_time, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
