/*
 * Wraps the item_chat_suggested_message layout, whose root is itself the only bound view, a
 * TextView. inflate creates it and bind casts the root, so getRoot() and tvSuggestedMessage return
 * the same object.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

public final class ItemChatSuggestedMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSuggestedMessage;

  private ItemChatSuggestedMessageBinding(@NonNull TextView rootView,
      @NonNull TextView tvSuggestedMessage) {
    this.rootView = rootView;
    this.tvSuggestedMessage = tvSuggestedMessage;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSuggestedMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSuggestedMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_suggested_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSuggestedMessageBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so the only checks are this explicit null test, which throws
    // with the message rootView, and the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the message field; a root that is not a TextView fails this cast
    // with a ClassCastException.
    TextView tvSuggestedMessage = (TextView) rootView;

    return new ItemChatSuggestedMessageBinding((TextView) rootView, tvSuggestedMessage);
  }
}
