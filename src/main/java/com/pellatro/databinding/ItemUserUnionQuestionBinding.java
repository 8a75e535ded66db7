/*
 * Wraps the item_user_union_question layout, a LinearLayout root holding an avatar, a CardView
 * container and six texts, in typed public fields. The inflate overloads create the view detached,
 * attach it on request, and delegate to bind. bind resolves the eight children in a fixed order
 * and throws on the first absent id, so no instance is ever built with a missing view. Callers
 * reach the root through getRoot, since this binding has no content field.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemUserUnionQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  /**
   * Comes from the androidx CardView library, so the layout needs that dependency for the cast in
   * bind to succeed.
   */
  @NonNull
  public final CardView layoutContainer;

  @NonNull
  public final TextView textBrand;

  @NonNull
  public final TextView textExpires;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textQuestion;

  @NonNull
  public final TextView textQuestionsCount;

  @NonNull
  public final TextView textUserInfo;

  private ItemUserUnionQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAvatar, @NonNull CardView layoutContainer,
      @NonNull TextView textBrand, @NonNull TextView textExpires, @NonNull TextView textName,
      @NonNull TextView textQuestion, @NonNull TextView textQuestionsCount,
      @NonNull TextView textUserInfo) {
    // Stores references only; the views stay owned by the hierarchy under rootView.
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.layoutContainer = layoutContainer;
    this.textBrand = textBrand;
    this.textExpires = textExpires;
    this.textName = textName;
    this.textQuestion = textQuestion;
    this.textQuestionsCount = textQuestionsCount;
    this.textUserInfo = textUserInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserUnionQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, producing a free-standing view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserUnionQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the item root even when a parent is supplied for layout
    // params.
    View root = inflater.inflate(R.layout.item_user_union_question, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserUnionQuestionBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookup order fixes which id the error reports: if several children are missing, the
      // first one in this sequence is named.
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.layout_container;
      // A view with this id that is not a CardView fails with ClassCastException rather than the
      // missing-view error.
      CardView layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.text_brand;
      TextView textBrand = ViewBindings.findChildViewById(rootView, id);
      if (textBrand == null) {
        break missingId;
      }

      id = R.id.text_expires;
      TextView textExpires = ViewBindings.findChildViewById(rootView, id);
      if (textExpires == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_question;
      TextView textQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textQuestion == null) {
        break missingId;
      }

      id = R.id.text_questions_count;
      TextView textQuestionsCount = ViewBindings.findChildViewById(rootView, id);
      if (textQuestionsCount == null) {
        break missingId;
      }

      id = R.id.text_user_info;
      TextView textUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (textUserInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all eight children are found, so a wrong
      // root type surfaces last.
      return new ItemUserUnionQuestionBinding((LinearLayout) rootView, imageAvatar, layoutContainer,
          textBrand, textExpires, textName, textQuestion, textQuestionsCount, textUserInfo);
    }
    // The id left from the failed step identifies the missing child in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
