/*
 * Wraps the review layout: a LinearLayout root with cancel and close controls, a rate button, a
 * SimpleRatingBar and a text view. Callers get a binding either by inflating the layout resource
 * through an inflate overload or by passing an already inflated root to bind. bind checks the five
 * child ids in a fixed order and fails fast with NullPointerException naming the first missing
 * one, so a binding never holds a null view.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;
import com.pellatro.views.SimpleRatingBar;

public final class ViewReviewContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic, so the view found under button_cancel is cast to Button on
   * assignment in bind, which throws ClassCastException if the layout holds another type there.
   */
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialButton buttonRate;

  @NonNull
  public final SimpleRatingBar rating;

  @NonNull
  public final TextView textRateExpert;

  private ViewReviewContainerBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull ImageView buttonClose,
      @NonNull MaterialButton buttonRate, @NonNull SimpleRatingBar rating,
      @NonNull TextView textRateExpert) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonClose = buttonClose;
    this.buttonRate = buttonRate;
    this.rating = rating;
    this.textRateExpert = textRateExpert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching; the optional addView below then places the root
    // as the parent's last child.
    View root = inflater.inflate(R.layout.view_review_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReviewContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step stores the id before the lookup, so on break id names exactly the view that was
    // not found.
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_rate;
      MaterialButton buttonRate = ViewBindings.findChildViewById(rootView, id);
      if (buttonRate == null) {
        break missingId;
      }

      id = R.id.rating;
      SimpleRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.text_rate_expert;
      TextView textRateExpert = ViewBindings.findChildViewById(rootView, id);
      if (textRateExpert == null) {
        break missingId;
      }

      return new ViewReviewContainerBinding((LinearLayout) rootView, buttonCancel, buttonClose,
          buttonRate, rating, textRateExpert);
    }
    // getResourceName gives the full package:type/entry name; for example, the message ends in
    // id/rating when the rating bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
