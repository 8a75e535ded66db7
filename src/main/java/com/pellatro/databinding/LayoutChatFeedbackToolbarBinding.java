/*
 * Binds the layout_chat_feedback_toolbar layout, whose root is itself a Toolbar holding a back
 * ImageView and two TextViews. bind looks up feedback_back_button, text_balance and text_name in
 * order, then reuses the root as the toolbar field, so rootView and toolbar are the same object. A
 * missing child makes bind throw with that child's resource name, and inflate always ends in bind.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class LayoutChatFeedbackToolbarBinding implements ViewBinding {
  /**
   * Same instance as the public toolbar field; getRoot exposes it typed as Toolbar.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView feedbackBackButton;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView textName;

  @NonNull
  public final Toolbar toolbar;

  private LayoutChatFeedbackToolbarBinding(@NonNull Toolbar rootView,
      @NonNull ImageView feedbackBackButton, @NonNull TextView textBalance,
      @NonNull TextView textName, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.feedbackBackButton = feedbackBackButton;
    this.textBalance = textBalance;
    this.textName = textName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatFeedbackToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatFeedbackToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only informs the root's layout params here; attaching happens in the next
    // step, so root stays the Toolbar.
    View root = inflater.inflate(R.layout.layout_chat_feedback_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatFeedbackToolbarBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.feedback_back_button;
      ImageView feedbackBackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBackButton == null) {
        break missingId;
      }

      id = R.id.text_balance;
      TextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // No lookup is needed because the root is the toolbar; the cast throws ClassCastException if
      // the layout root is some other view type.
      Toolbar toolbar = (Toolbar) rootView;

      return new LayoutChatFeedbackToolbarBinding((Toolbar) rootView, feedbackBackButton,
          textBalance, textName, toolbar);
    }
    // Only the three looked-up children can reach this point, since the toolbar itself is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
