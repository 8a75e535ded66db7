/*
 * Wraps the review dialog layout and exposes its four required views: a rate button, a review text
 * field, a SimpleRatingBar and a title TextView. inflate always inflates detached and adds the
 * root to parent only when attachToParent is true. bind then looks up each child in a fixed order
 * and throws on the first missing one. The fields are assigned once in the private constructor,
 * and bind is the only code shown that calls it.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;
import com.pellatro.views.SimpleRatingBar;

public final class DialogReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonRate;

  @NonNull
  public final EditText editTextReview;

  @NonNull
  public final SimpleRatingBar rating;

  @NonNull
  public final TextView textRateExpert;

  private DialogReviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonRate, @NonNull EditText editTextReview,
      @NonNull SimpleRatingBar rating, @NonNull TextView textRateExpert) {
    this.rootView = rootView;
    this.buttonRate = buttonRate;
    this.editTextReview = editTextReview;
    this.rating = rating;
    this.textRateExpert = textRateExpert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the first missing view.
      id = R.id.button_rate;
      MaterialButton buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.edit_text_review;
      EditText editTextReview = ViewBindings.findChildViewById(rootView, id);
      if (editTextReview == null) {
        break missingId;
      }

      id = R.id.rating;
      // findChildViewById is generic, so the type comes from the assignment; a view with this id
      // that is not a SimpleRatingBar throws ClassCastException here rather than returning null.
      SimpleRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.text_rate_expert;
      TextView textRateExpert = ViewBindings.findChildViewById(rootView, id);
      if (textRateExpert == null) {
        break missingId;
      }

      return new DialogReviewBinding((LinearLayout) rootView, buttonRate, editTextReview, rating,
          textRateExpert);
    }
    // Example: if button_rate and edit_text_review are found but rating is not, the message ends
    // with a resource name ending in id/rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
