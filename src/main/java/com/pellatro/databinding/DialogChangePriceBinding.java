/*
 * Wraps dialog_change_price, a LinearLayout dialog with two EditText fields (dollars and cents), a
 * currency label, a title, and Apply and Cancel buttons. inflate passes the new tree to bind. bind
 * looks up seven children in order and returns a binding only when all of them are found;
 * otherwise it throws with the first missing view's resource name. Fields are assigned once in the
 * constructor and never change.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class DialogChangePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cents and dollars are separate EditText views, and this class neither reads nor combines their
   * text.
   */
  @NonNull
  public final EditText cents;

  @NonNull
  public final TextView currency;

  @NonNull
  public final EditText dollars;

  @NonNull
  public final LinearLayout dollarsLayout;

  @NonNull
  public final Button textApply;

  @NonNull
  public final Button textCancel;

  @NonNull
  public final TextView textTitle;

  private DialogChangePriceBinding(@NonNull LinearLayout rootView, @NonNull EditText cents,
      @NonNull TextView currency, @NonNull EditText dollars, @NonNull LinearLayout dollarsLayout,
      @NonNull Button textApply, @NonNull Button textCancel, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cents = cents;
    this.currency = currency;
    this.dollars = dollars;
    this.dollarsLayout = dollarsLayout;
    this.textApply = textApply;
    this.textCancel = textCancel;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout parameters without adding the
    // view; passing true with a null parent makes the addView below throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_change_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangePriceBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below with its id.
    int id;
    // id is updated before each lookup, so the error names the first missing view in this order.
    // For example, with both cents and dollars absent, the message names cents.
    missingId: {
      id = R.id.cents;
      EditText cents = ViewBindings.findChildViewById(rootView, id);
      if (cents == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.dollars;
      EditText dollars = ViewBindings.findChildViewById(rootView, id);
      if (dollars == null) {
        break missingId;
      }

      // dollarsLayout is a LinearLayout child distinct from the root, and it is found by id like
      // the other children.
      id = R.id.dollarsLayout;
      LinearLayout dollarsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dollarsLayout == null) {
        break missingId;
      }

      id = R.id.textApply;
      Button textApply = ViewBindings.findChildViewById(rootView, id);
      if (textApply == null) {
        break missingId;
      }

      id = R.id.textCancel;
      Button textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a root of the wrong type
      // surfaces as a ClassCastException only when all seven children exist.
      return new DialogChangePriceBinding((LinearLayout) rootView, cents, currency, dollars,
          dollarsLayout, textApply, textCancel, textTitle);
    }
    // getResourceName converts the id of the missing view into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
