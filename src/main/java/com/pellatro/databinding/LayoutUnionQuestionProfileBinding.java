/*
 * Binds the layout_union_question_profile tree, whose root is a RelativeLayout, to typed fields:
 * an avatar image and five text views for name, birthday, birthday time, place and
 * age/city/country. inflate creates the tree and passes it to bind, which searches for each child
 * in turn and throws at the first one missing. The root is exposed twice: through getRoot and as
 * layoutInfo.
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

public final class LayoutUnionQuestionProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final TextView textAgeCityCountry;

  @NonNull
  public final TextView textBirthday;

  @NonNull
  public final TextView textBirthdayTime;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPlace;

  private LayoutUnionQuestionProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageAvatar, @NonNull RelativeLayout layoutInfo,
      @NonNull TextView textAgeCityCountry, @NonNull TextView textBirthday,
      @NonNull TextView textBirthdayTime, @NonNull TextView textName, @NonNull TextView textPlace) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.layoutInfo = layoutInfo;
    this.textAgeCityCountry = textAgeCityCountry;
    this.textBirthday = textBirthday;
    this.textBirthdayTime = textBirthdayTime;
    this.textName = textName;
    this.textPlace = textPlace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnionQuestionProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnionQuestionProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching the view. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_union_question_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnionQuestionProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar is looked up before the root cast. An absent image_avatar is reported even if
      // the root is also of the wrong class.
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      // layoutInfo is the root view taken by cast, so it and getRoot return the same
      // RelativeLayout. Any other root class throws ClassCastException here.
      RelativeLayout layoutInfo = (RelativeLayout) rootView;

      // The five text views are checked in this order. The first missing one stays in id, and the
      // remaining lookups are skipped.
      id = R.id.text_age_city_country;
      TextView textAgeCityCountry = ViewBindings.findChildViewById(rootView, id);
      if (textAgeCityCountry == null) {
        break missingId;
      }

      id = R.id.text_birthday;
      TextView textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.text_birthday_time;
      TextView textBirthdayTime = ViewBindings.findChildViewById(rootView, id);
      if (textBirthdayTime == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_place;
      TextView textPlace = ViewBindings.findChildViewById(rootView, id);
      if (textPlace == null) {
        break missingId;
      }

      // All six searched children were found, so every field passed to the constructor is
      // non-null.
      return new LayoutUnionQuestionProfileBinding((RelativeLayout) rootView, imageAvatar,
          layoutInfo, textAgeCityCountry, textBirthday, textBirthdayTime, textName, textPlace);
    }
    // Only the first absent ID is named; other views missing further down the list are not
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
