/*
 * Binds the item_private_outgoing layout, whose LinearLayout root carries a single required
 * TextView for the message. The inflate overloads inflate that layout and pass the result to bind.
 * bind finds the text view or throws an exception naming its resource.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemPrivateOutgoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMessage;

  private ItemPrivateOutgoingBinding(@NonNull LinearLayout rootView, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivateOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_private_outgoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivateOutgoingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // Casting assumes the root is a LinearLayout. A root of another type fails here with
      // ClassCastException rather than with the missing-ID error below.
      return new ItemPrivateOutgoingBinding((LinearLayout) rootView, textMessage);
    }
    // This is reached only when the lookup broke out, so id is text_message; getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
