/*
 * Binds a report panel whose LinearLayout root holds a message text plus cancel and report texts.
 * Unlike the other children, layoutReportChat is not looked up: bind takes the root itself for it,
 * so that field and getRoot() return the same view. The three text views are found in order, and
 * the first missing one stops bind with a NullPointerException naming its id.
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

public final class InclReportViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, so a change to it, such as visibility, applies to the
   * whole panel.
   */
  @NonNull
  public final LinearLayout layoutReportChat;

  @NonNull
  public final TextView layoutReportMessageChat;

  @NonNull
  public final TextView textViewCancelReportChat;

  @NonNull
  public final TextView textViewReportChat;

  private InclReportViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutReportChat, @NonNull TextView layoutReportMessageChat,
      @NonNull TextView textViewCancelReportChat, @NonNull TextView textViewReportChat) {
    this.rootView = rootView;
    this.layoutReportChat = layoutReportChat;
    this.layoutReportMessageChat = layoutReportMessageChat;
    this.textViewCancelReportChat = textViewCancelReportChat;
    this.textViewReportChat = textViewReportChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InclReportViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InclReportViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView so the returned root is the inflated panel itself.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.incl_report_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InclReportViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned from the root before any id is set. If the root is not a LinearLayout, this cast
      // throws ClassCastException rather than the missing-view error.
      LinearLayout layoutReportChat = (LinearLayout) rootView;

      id = R.id.layout_report_message_chat;
      TextView layoutReportMessageChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportMessageChat == null) {
        break missingId;
      }

      id = R.id.textViewCancelReportChat;
      TextView textViewCancelReportChat = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancelReportChat == null) {
        break missingId;
      }

      id = R.id.textViewReportChat;
      TextView textViewReportChat = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportChat == null) {
        break missingId;
      }

      return new InclReportViewBinding((LinearLayout) rootView, layoutReportChat,
          layoutReportMessageChat, textViewCancelReportChat, textViewReportChat);
    }
    // id holds the last lookup tried. For example, a panel lacking textViewReportChat yields a
    // message ending in :id/textViewReportChat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
