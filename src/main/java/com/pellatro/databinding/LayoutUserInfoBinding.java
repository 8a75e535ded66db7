/*
 * Binds the layout_user_info tree, whose root is a RelativeLayout, to typed fields: an avatar
 * image and text views for name, description and specialization. inflate creates the tree and
 * passes it to bind. bind takes the root as content, then looks up four children in order and
 * throws at the first one missing. The constructor runs only after every lookup succeeds.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class LayoutUserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSpecializing;

  private LayoutUserInfoBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull ImageView imageAvatar, @NonNull TextView textDescription,
      @NonNull TextView textName, @NonNull TextView textSpecializing) {
    this.rootView = rootView;
    this.content = content;
    this.imageAvatar = imageAvatar;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textSpecializing = textSpecializing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point. Attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root taken by cast before any lookup. A root of another class therefore
      // throws ClassCastException first, and content is the same object getRoot returns.
      RelativeLayout content = (RelativeLayout) rootView;

      // id keeps the ID of each lookup in turn. If image_avatar is missing, the three text views
      // are never searched and the message names image_avatar.
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_specializing;
      TextView textSpecializing = ViewBindings.findChildViewById(rootView, id);
      if (textSpecializing == null) {
        break missingId;
      }

      // All four searched children are non-null here, so the holder never has an empty field.
      return new LayoutUserInfoBinding((RelativeLayout) rootView, content, imageAvatar,
          textDescription, textName, textSpecializing);
    }
    // getResourceName returns the "package:type/entry" form, e.g. "com.pellatro:id/text_name"
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by this exception rather than by returning a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
