/*
 * Wraps the chat_button layout so callers reach its views through typed fields instead of repeated
 * lookups. The inflate overloads build the view tree and pass it to bind. bind checks each
 * required child in a fixed order, casts the root, and then either returns a binding holding every
 * view or throws with the resource name of the first missing child. Each field is set once in the
 * constructor and keeps the same view for the binding's lifetime.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ChatButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnChat;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final ImageView image;

  /**
   * This is the same object as the root, which bind takes by a cast rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout main;

  private ChatButtonBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnChat,
      @NonNull FrameLayout buttonLayout, @NonNull ImageView image, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.btnChat = btnChat;
    this.buttonLayout = buttonLayout;
    this.image = image;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attach set to false even when a parent is given, so a parent only
    // supplies layout parameters here and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.chat_button, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatButtonBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // with both btn_chat and image absent, the message names btn_chat because it is checked first.
    missingId: {
      id = R.id.btn_chat;
      FrameLayout btnChat = ViewBindings.findChildViewById(rootView, id);
      if (btnChat == null) {
        break missingId;
      }

      id = R.id.button_layout;
      FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException rather than the
      // missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      return new ChatButtonBinding((LinearLayout) rootView, btnChat, buttonLayout, image, main);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
