/*
 * Gives typed access to an image view and a text view inside the view_chat_fast_scroll layout,
 * whose root is a ConstraintLayout. The inflate overloads inflate it and call bind. bind requires
 * both children and returns a binding or throws, naming the absent one.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ViewChatFastScrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonDown;

  @NonNull
  public final AppCompatTextView textBadge;

  private ViewChatFastScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonDown, @NonNull AppCompatTextView textBadge) {
    this.rootView = rootView;
    this.buttonDown = buttonDown;
    this.textBadge = textBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatFastScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatFastScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attaching is done separately and requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_chat_fast_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatFastScrollBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // button_down is checked before text_badge, so when both are missing the exception names
    // button_down.
    missingId: {
      id = R.id.button_down;
      AppCompatImageView buttonDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonDown == null) {
        break missingId;
      }

      id = R.id.text_badge;
      AppCompatTextView textBadge = ViewBindings.findChildViewById(rootView, id);
      if (textBadge == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another type throws ClassCastException here.
      return new ViewChatFastScrollBinding((ConstraintLayout) rootView, buttonDown, textBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
