/*
 * Binds the button_hide_chat layout, a LinearLayout whose single required child is the hide_chat
 * Button.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

@SuppressWarnings("ALL")
public final class ButtonHideChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button hideChat;

  private ButtonHideChatBinding(@NonNull LinearLayout rootLayout, @NonNull Button hideChat) {
    this.rootLayout = rootLayout;
    this.hideChat = hideChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ButtonHideChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, so the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonHideChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflate, so the layout root rather than the parent is returned and
    // passed to bind.
    View root = inflater.inflate(R.layout.button_hide_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonHideChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The only check is for hide_chat. If the button is missing, the block breaks out with id
    // still set to it.
    missingId: {
      id = R.id.hide_chat;
      Button hideChat = ViewBindings.findChildViewById(rootView, id);
      if (hideChat == null) {
        break missingId;
      }

      // The root type is not checked beforehand, so a root that is not a LinearLayout fails at
      // this cast.
      return new ButtonHideChatBinding((LinearLayout) rootView, hideChat);
    }
    // getResourceName gives the id's name, so the message names hide_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
