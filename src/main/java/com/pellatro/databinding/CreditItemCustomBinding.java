/*
 * Wraps credit_item_custom, a ConstraintLayout row with an EditText for the price and several text
 * labels, in typed fields. inflate builds the tree and passes it to bind. bind looks up nine
 * children in a fixed order and stops at the first one absent, throwing with that view's resource
 * name. When every lookup succeeds, the constructor stores the views once, and addCredit and the
 * root are the same object.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class CreditItemCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root ConstraintLayout itself, so this field and getRoot() return the same view.
   */
  @NonNull
  public final ConstraintLayout addCredit;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatEditText etPrice;

  @NonNull
  public final AppCompatTextView labelChoice;

  @NonNull
  public final AppCompatTextView labelChooseAmount;

  @NonNull
  public final AppCompatTextView tvCurrency;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvMinutes;

  @NonNull
  public final AppCompatTextView tvUpTo;

  private CreditItemCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addCredit, @NonNull ConstraintLayout contentLayout,
      @NonNull AppCompatEditText etPrice, @NonNull AppCompatTextView labelChoice,
      @NonNull AppCompatTextView labelChooseAmount, @NonNull AppCompatTextView tvCurrency,
      @NonNull AppCompatTextView tvDiscount, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvMinutes, @NonNull AppCompatTextView tvUpTo) {
    this.rootView = rootView;
    this.addCredit = addCredit;
    this.contentLayout = contentLayout;
    this.etPrice = etPrice;
    this.labelChoice = labelChoice;
    this.labelChooseAmount = labelChooseAmount;
    this.tvCurrency = tvCurrency;
    this.tvDiscount = tvDiscount;
    this.tvError = tvError;
    this.tvMinutes = tvMinutes;
    this.tvUpTo = tvUpTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditItemCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditItemCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout parameters without
    // adding the view; the addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.credit_item_custom, parent, false);
    // Passing true with a null parent fails inside addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditItemCustomBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // Lookups run in the order below, and id is reassigned before each one so that a break always
    // reports the view just tried. For example, with both etPrice and tvError absent, the error
    // names etPrice.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException even when children are also missing.
      ConstraintLayout addCredit = (ConstraintLayout) rootView;

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.etPrice;
      AppCompatEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.labelChoice;
      AppCompatTextView labelChoice = ViewBindings.findChildViewById(rootView, id);
      if (labelChoice == null) {
        break missingId;
      }

      id = R.id.labelChooseAmount;
      AppCompatTextView labelChooseAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelChooseAmount == null) {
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

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      AppCompatTextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvUpTo;
      AppCompatTextView tvUpTo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpTo == null) {
        break missingId;
      }

      // The root is cast a second time here, and addCredit holds the same reference as the first
      // argument.
      return new CreditItemCustomBinding((ConstraintLayout) rootView, addCredit, contentLayout,
          etPrice, labelChoice, labelChooseAmount, tvCurrency, tvDiscount, tvError, tvMinutes,
          tvUpTo);
    }
    // This line is reached only through a break, which leaves id set to the missing view's id;
    // getResourceName gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
