/*
 * Binds the views of the item_chat_review layout: a rating bar and three text views under a
 * LinearLayout root. inflate creates the tree and passes its root to bind, which resolves each
 * child by id in order and returns an immutable holder only when all four are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemChatReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textReview;

  @NonNull
  public final TextView textThanks;

  private ItemChatReviewBinding(@NonNull LinearLayout rootView, @NonNull RatingBar rating,
      @NonNull TextView textDate, @NonNull TextView textReview, @NonNull TextView textThanks) {
    this.rootView = rootView;
    this.rating = rating;
    this.textDate = textDate;
    this.textReview = textReview;
    this.textThanks = textThanks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the layout's own root, not the parent, and that root
    // is what bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.item_chat_review, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatReviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be reported by resource name.
    int id;
    // On a failed lookup, control leaves this block with id set to the missing view; for example,
    // if text_review is absent, rating and text_date are found first and the error names
    // text_review.
    missingId: {
      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_review;
      TextView textReview = ViewBindings.findChildViewById(rootView, id);
      if (textReview == null) {
        break missingId;
      }

      id = R.id.text_thanks;
      TextView textThanks = ViewBindings.findChildViewById(rootView, id);
      if (textThanks == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; it runs only after
      // all four children are found.
      return new ItemChatReviewBinding((LinearLayout) rootView, rating, textDate, textReview,
          textThanks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
