/*
 * Binds layout_new_call_chat_buttons, a FrameLayout root containing a LinearLayout container and
 * three custom buttons: two NewExpertsListButton views for call and chat and one ExpertsListButton
 * exposed as buttonPrivate. inflate builds the tree and passes it to bind, which finds all four
 * children or throws naming the first absent one.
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

import com.pellatro.R;
import com.pellatro.views.ExpertsListButton;
import com.pellatro.views.NewExpertsListButton;

public final class LayoutNewCallChatButtonsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewExpertsListButton buttonCall;

  @NonNull
  public final NewExpertsListButton buttonChat;

  @NonNull
  public final ExpertsListButton buttonPrivate;

  @NonNull
  public final LinearLayout container;

  private LayoutNewCallChatButtonsBinding(@NonNull FrameLayout rootView,
      @NonNull NewExpertsListButton buttonCall, @NonNull NewExpertsListButton buttonChat,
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
  public static LayoutNewCallChatButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewCallChatButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root goes in detached, with parent only supplying layout params; attachToParent true
    // then adds it via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_new_call_chat_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewCallChatButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Order is call, chat, private, container; id is updated before each lookup, so if for example
    // button_chat is absent the exception names it even though button_call was found.
    missingId: {
      id = R.id.button_call;
      NewExpertsListButton buttonCall = (NewExpertsListButton) rootView.findViewById(id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_chat;
      NewExpertsListButton buttonChat = (NewExpertsListButton) rootView.findViewById(id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.button_private;
      // Unlike the other two buttons this one is cast to ExpertsListButton, so the layout must
      // declare that class at this id or the cast throws ClassCastException.
      ExpertsListButton buttonPrivate = (ExpertsListButton) rootView.findViewById(id);
      if (buttonPrivate == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      return new LayoutNewCallChatButtonsBinding((FrameLayout) rootView, buttonCall, buttonChat,
          buttonPrivate, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
