/*
 * Wraps the view_user_not_satisfied layout: a LinearLayout root with a close icon, an action
 * MaterialButton, an avatar image and two text views. The inflate overloads and bind follow one
 * flow. They create or receive the root, look up the five children by id in declaration order, and
 * construct the binding with all of them or throw for the first absent id.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;

public final class ViewUserNotSatisfiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialButton buttonTakeAction;

  @NonNull
  public final ImageView imageAvatar;

  /**
   * The same field and id name, text_rate_expert, also appears in ViewReviewContainerBinding. Each
   * binding resolves it only under its own root, so the two do not conflict.
   */
  @NonNull
  public final TextView textRateExpert;

  @NonNull
  public final TextView weAreAllEars;

  private ViewUserNotSatisfiedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonClose, @NonNull MaterialButton buttonTakeAction,
      @NonNull ImageView imageAvatar, @NonNull TextView textRateExpert,
      @NonNull TextView weAreAllEars) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonTakeAction = buttonTakeAction;
    this.imageAvatar = imageAvatar;
    this.textRateExpert = textRateExpert;
    this.weAreAllEars = weAreAllEars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserNotSatisfiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserNotSatisfiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, so it takes layout params from parent when one is given but is
    // not yet in the hierarchy.
    View root = inflater.inflate(R.layout.view_user_not_satisfied, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserNotSatisfiedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_take_action;
      MaterialButton buttonTakeAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonTakeAction == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_rate_expert;
      TextView textRateExpert = ViewBindings.findChildViewById(rootView, id);
      if (textRateExpert == null) {
        break missingId;
      }

      id = R.id.we_are_all_ears;
      TextView weAreAllEars = ViewBindings.findChildViewById(rootView, id);
      if (weAreAllEars == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ViewUserNotSatisfiedBinding((LinearLayout) rootView, buttonClose, buttonTakeAction,
          imageAvatar, textRateExpert, weAreAllEars);
    }
    // If, for example, image_avatar is missing, the first two lookups pass and the third breaks,
    // and this line resolves that id's name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
