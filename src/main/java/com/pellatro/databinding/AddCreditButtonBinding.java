/*
 * Binds the add_credit_button layout, exposing two TextViews, a RelativeLayout container, a
 * divider view and the root LinearLayout. bind resolves the children in order and fails on the
 * first missing one. It reuses the root view for mainContainer, so getRoot and mainContainer
 * return the same object.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

@SuppressWarnings("ALL")
public final class AddCreditButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView addCredit;

  @NonNull
  public final RelativeLayout container;

  /**
   * Typed as a plain View, so only View members are available through this field.
   */
  @NonNull
  public final View divider;

  /**
   * The same instance as rootLayout; see bind.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView myBalance;

  private AddCreditButtonBinding(@NonNull LinearLayout rootLayout, @NonNull TextView addCredit,
      @NonNull RelativeLayout container, @NonNull View divider,
      @NonNull LinearLayout mainContainer, @NonNull TextView myBalance) {
    this.rootLayout = rootLayout;
    this.addCredit = addCredit;
    this.container = container;
    this.divider = divider;
    this.mainContainer = mainContainer;
    this.myBalance = myBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AddCreditButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCreditButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_credit_button, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCreditButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.add_credit;
      TextView addCredit = ViewBindings.findChildViewById(rootView, id);
      if (addCredit == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Taken from rootView itself rather than looked up, since findChildViewById searches only
      // the root's children. No missing-view check applies here, and the cast fails with
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.my_balance;
      TextView myBalance = ViewBindings.findChildViewById(rootView, id);
      if (myBalance == null) {
        break missingId;
      }

      // rootLayout and mainContainer receive the same view.
      return new AddCreditButtonBinding((LinearLayout) rootView, addCredit, container, divider,
          mainContainer, myBalance);
    }
    // For example, if divider is missing, id holds R.id.divider and the my_balance lookup never
    // runs. The message then names divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
