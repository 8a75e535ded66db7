/*
 * Gives typed access to the item_expert_missed layout: a RelativeLayout root plus five child views
 * found by id. Both inflate methods create the view tree and hand it to bind, and bind can also
 * wrap a tree inflated elsewhere. bind builds an instance only when every required child is found,
 * so every public field is non-null once the constructor has run.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemExpertMissedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout message;

  @NonNull
  public final TextView textButton;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTime;

  private ItemExpertMissedBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout content,
      @NonNull ImageView icon, @NonNull LinearLayout message, @NonNull TextView textButton,
      @NonNull TextView textMessage, @NonNull TextView textTime) {
    this.root = root;
    this.content = content;
    this.icon = icon;
    this.message = message;
    this.textButton = textButton;
    this.textMessage = textMessage;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemExpertMissedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertMissedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root; false
    // keeps the root detached. Attachment is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_expert_missed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertMissedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this labeled block, so only a tree with
    // all five children reaches the return.
    missingId: {
      RelativeLayout content = (RelativeLayout) rootView;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      LinearLayout message = ViewBindings.findChildViewById(rootView, R.id.message);
      if (message == null) {
        id = R.id.message;
        break missingId;
      }
      TextView textButton = ViewBindings.findChildViewById(rootView, R.id.text_button);
      if (textButton == null) {
        id = R.id.text_button;
        break missingId;
      }
      TextView textMessage = ViewBindings.findChildViewById(rootView, R.id.text_message);
      if (textMessage == null) {
        id = R.id.text_message;
        break missingId;
      }
      TextView textTime = ViewBindings.findChildViewById(rootView, R.id.text_time);
      if (textTime == null) {
        id = R.id.text_time;
        break missingId;
      }

      return new ItemExpertMissedBinding((RelativeLayout) rootView, content, icon, message, textButton,
          textMessage, textTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The first missing child in lookup order names the error; for example, a layout lacking both
    // text_button and text_time reports text_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
