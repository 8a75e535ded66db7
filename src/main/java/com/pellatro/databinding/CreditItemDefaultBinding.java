/*
 * Wraps credit_item_default, a ConstraintLayout row of price, discount and badge labels, in typed
 * fields. inflate builds the tree and passes it to bind. bind looks up eleven children in a fixed
 * order and throws at the first one absent, naming its resource. When all are present, the
 * constructor stores them once, and addCredit refers to the root itself, so it equals getRoot().
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class CreditItemDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view taken by a cast, not a separate child; it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout addCredit;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView labelPreviousPick;

  @NonNull
  public final LinearLayoutCompat llPrice;

  @NonNull
  public final TextView tvBestValue;

  @NonNull
  public final AppCompatTextView tvCents;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvMinutes;

  @NonNull
  public final TextView tvMostPopular;

  @NonNull
  public final AppCompatTextView tvUpTo;

  @NonNull
  public final AppCompatTextView tvValue;

  private CreditItemDefaultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addCredit, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView labelPreviousPick, @NonNull LinearLayoutCompat llPrice,
      @NonNull TextView tvBestValue, @NonNull AppCompatTextView tvCents,
      @NonNull AppCompatTextView tvCurrency, @NonNull AppCompatTextView tvDiscount,
      @NonNull AppCompatTextView tvMinutes, @NonNull TextView tvMostPopular,
      @NonNull AppCompatTextView tvUpTo, @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.addCredit = addCredit;
    this.contentLayout = contentLayout;
    this.labelPreviousPick = labelPreviousPick;
    this.llPrice = llPrice;
    this.tvBestValue = tvBestValue;
    this.tvCents = tvCents;
    this.tvCurrency = tvCurrency;
    this.tvDiscount = tvDiscount;
    this.tvMinutes = tvMinutes;
    this.tvMostPopular = tvMostPopular;
    this.tvUpTo = tvUpTo;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout parameters while leaving
    // attachment to the explicit addView below. Passing true with a null parent would make that
    // call throw a NullPointerException.
    View root = inflater.inflate(R.layout.credit_item_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditItemDefaultBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // id is reassigned before each lookup, so a break always reports the view just tried. For
    // example, with both llPrice and tvValue missing, the message names llPrice because it comes
    // earlier.
    missingId: {
      // The root is cast before any lookup, so a root of another type throws a ClassCastException
      // before the missing-view check can run.
      ConstraintLayout addCredit = (ConstraintLayout) rootView;

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.labelPreviousPick;
      TextView labelPreviousPick = ViewBindings.findChildViewById(rootView, id);
      if (labelPreviousPick == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayoutCompat llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      // The resource id is written tv_best_value while the field is tvBestValue; the lookup
      // depends on the layout's id name, not on the field name.
      id = R.id.tv_best_value;
      TextView tvBestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBestValue == null) {
        break missingId;
      }

      id = R.id.tvCents;
      AppCompatTextView tvCents = ViewBindings.findChildViewById(rootView, id);
      if (tvCents == null) {
        break missingId;
      }

      id = R.id.tvCurrency;
      AppCompatTextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      AppCompatTextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      // Like tv_best_value, this id name differs from the field name tvMostPopular, and the R.id
      // constant must match the layout.
      id = R.id.tv_most_popular;
      TextView tvMostPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvMostPopular == null) {
        break missingId;
      }

      id = R.id.tvUpTo;
      AppCompatTextView tvUpTo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpTo == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast again here, and addCredit holds that same reference.
      return new CreditItemDefaultBinding((ConstraintLayout) rootView, addCredit, contentLayout,
          labelPreviousPick, llPrice, tvBestValue, tvCents, tvCurrency, tvDiscount, tvMinutes,
          tvMostPopular, tvUpTo, tvValue);
    }
    // The block is left only by a break, so id holds the missing view's id, which getResourceName
    // turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
