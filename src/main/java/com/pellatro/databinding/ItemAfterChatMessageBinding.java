/*
 * Gives typed access to a message card layout: a CardView root and the text view inside it. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up the text view by
 * id and fails with the id's resource name if it is absent.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemAfterChatMessageBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * This is the same object as root, since bind takes it by casting rootView.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView textMessage;

  private ItemAfterChatMessageBinding(@NonNull CardView root, @NonNull CardView card,
      @NonNull TextView textMessage) {
    this.root = root;
    this.card = card;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemAfterChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAfterChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below when requested, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_after_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAfterChatMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root that is not a CardView throws ClassCastException before the
      // text lookup.
      CardView card = (CardView) rootView;

      // The resource id is text_message, while the field is named textMessage.
      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new ItemAfterChatMessageBinding((CardView) rootView, card, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
