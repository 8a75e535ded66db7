/*
 * Binds the item_chat_call_end layout, a LinearLayout root holding a FrameLayout and four
 * TextViews found by id. A caller gets an instance from either inflate overload, which inflate the
 * layout and pass its root to bind, or by calling bind on an existing root. bind tries the ids in
 * a fixed order and stops at the first one that is absent. The constructor runs only when all five
 * children have been found.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemChatCallEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final TextView textCallDate;

  @NonNull
  public final TextView textCallMessage;

  @NonNull
  public final TextView textDuration;

  /**
   * Private; reached only from bind with the root and five non-null child views.
   */
  private ItemChatCallEndBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buttonLayout, @NonNull TextView textButton,
      @NonNull TextView textCallDate, @NonNull TextView textCallMessage,
      @NonNull TextView textDuration) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.textButton = textButton;
    this.textCallDate = textCallDate;
    this.textCallMessage = textCallMessage;
    this.textDuration = textDuration;
  }

  /**
   * Returns the root given to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatCallEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatCallEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes this return the layout root instead of the parent, which is
    // what bind must receive; a given parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_chat_call_end, parent, false);
    // Attaching is done here by hand, so attachToParent true also needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatCallEndBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // Order of lookups is button_layout, text_button, text_call_date, text_call_message,
    // text_duration; if, say, text_button and text_duration are both absent, only text_button is
    // reported.
    missingId: {
      id = R.id.button_layout;
      FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.text_button;
      TextView textButton = ViewBindings.findChildViewById(rootView, id);
      if (textButton == null) {
        break missingId;
      }

      id = R.id.text_call_date;
      TextView textCallDate = ViewBindings.findChildViewById(rootView, id);
      if (textCallDate == null) {
        break missingId;
      }

      id = R.id.text_call_message;
      TextView textCallMessage = ViewBindings.findChildViewById(rootView, id);
      if (textCallMessage == null) {
        break missingId;
      }

      id = R.id.text_duration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException instead of the
      // message below.
      return new ItemChatCallEndBinding((LinearLayout) rootView, buttonLayout, textButton,
          textCallDate, textCallMessage, textDuration);
    }
    // id still holds the failed lookup's value, and getResourceName gives its full name, for
    // example com.pellatro:id/text_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
