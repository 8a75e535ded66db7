/*
 * Gives typed access to eleven views of the union_question_expert_info layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout and pass the result to bind. bind looks
 * up each child by id and throws at the first one that is absent. Otherwise it passes all of them
 * to the private constructor, so every public field of an instance is non-null.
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
import com.pellatro.views.SimpleRatingBar;

public final class UnionQuestionExpertInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final LinearLayout layoutBalance;

  @NonNull
  public final RelativeLayout layoutReviews;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final TextView textAccountBalance;

  @NonNull
  public final TextView textBalance;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textReviewCount;

  @NonNull
  public final TextView textUserReviews;

  /**
   * Private, so bind is the only way to create an instance, and every reference it receives has
   * already passed its null check.
   */
  private UnionQuestionExpertInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageAvatar, @NonNull ImageView imageEdit,
      @NonNull LinearLayout layoutBalance, @NonNull RelativeLayout layoutReviews,
      @NonNull SimpleRatingBar ratingBar, @NonNull TextView textAccountBalance,
      @NonNull TextView textBalance, @NonNull TextView textCategory, @NonNull TextView textName,
      @NonNull TextView textReviewCount, @NonNull TextView textUserReviews) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.imageEdit = imageEdit;
    this.layoutBalance = layoutBalance;
    this.layoutReviews = layoutReviews;
    this.ratingBar = ratingBar;
    this.textAccountBalance = textAccountBalance;
    this.textBalance = textBalance;
    this.textCategory = textCategory;
    this.textName = textName;
    this.textReviewCount = textReviewCount;
    this.textUserReviews = textUserReviews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnionQuestionExpertInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnionQuestionExpertInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can derive layout params from it. Attaching is left to
    // the addView call, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.union_question_expert_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnionQuestionExpertInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id at the missing view.
    // Lookups run in the order below, so if both image_edit and text_name were absent, only
    // image_edit would be reported.
    missingId: {
      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_edit;
      ImageView imageEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.layout_balance;
      LinearLayout layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }

      id = R.id.layout_reviews;
      RelativeLayout layoutReviews = ViewBindings.findChildViewById(rootView, id);
      if (layoutReviews == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException.
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.text_account_balance;
      TextView textAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (textAccountBalance == null) {
        break missingId;
      }

      id = R.id.text_balance;
      TextView textBalance = ViewBindings.findChildViewById(rootView, id);
      if (textBalance == null) {
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_review_count;
      TextView textReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (textReviewCount == null) {
        break missingId;
      }

      id = R.id.text_user_reviews;
      TextView textUserReviews = ViewBindings.findChildViewById(rootView, id);
      if (textUserReviews == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new UnionQuestionExpertInfoBinding((LinearLayout) rootView, imageAvatar, imageEdit,
          layoutBalance, layoutReviews, ratingBar, textAccountBalance, textBalance, textCategory,
          textName, textReviewCount, textUserReviews);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message, for
    // example the entry text_balance when that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
