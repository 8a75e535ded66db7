/*
 * Binds the layout_call_chat_buttons layout: three ExpertsListButton views and a LinearLayout
 * named container, all under a FrameLayout root. inflate creates the view tree and hands its root
 * to bind, which looks up button_call, button_chat, button_private and container in that order.
 * The binding exists only if all four are found. getRoot gives back the FrameLayout so it can be
 * added to a screen or parent.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.ExpertsListButton;

public final class LayoutCallChatButtonsBinding implements ViewBinding {
  /**
   * Private so that the root is reached only through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpertsListButton buttonCall;

  @NonNull
  public final ExpertsListButton buttonChat;

  @NonNull
  public final ExpertsListButton buttonPrivate;

  @NonNull
  public final LinearLayout container;

  private LayoutCallChatButtonsBinding(@NonNull FrameLayout rootView,
      @NonNull ExpertsListButton buttonCall, @NonNull ExpertsListButton buttonChat,
      @NonNull ExpertsListButton buttonPrivate, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.buttonCall = buttonCall;
    this.buttonChat = buttonChat;
    this.buttonPrivate = buttonPrivate;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallChatButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither attaches the view nor supplies a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallChatButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_call_chat_buttons, parent, false);
    // The view is added here, after inflating with attachToRoot false, so root points at the
    // layout's own root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallChatButtonsBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and is reported by its resource name.
    int id;
    // If both button_chat and container are missing, only button_chat is reported, since the
    // checks stop at the first null.
    missingId: {
      id = R.id.button_call;
      ExpertsListButton buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_chat;
      ExpertsListButton buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.button_private;
      ExpertsListButton buttonPrivate = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrivate == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a FrameLayout.
      return new LayoutCallChatButtonsBinding((FrameLayout) rootView, buttonCall, buttonChat,
          buttonPrivate, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
