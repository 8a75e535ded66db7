/*
 * Binds the add_credit_button_short layout, whose root is a LinearLayout holding a RelativeLayout
 * container, a plus image and a balance text view. inflate produces the tree, and bind resolves
 * those three children by id, then builds the binding with the root also stored as mainContainer.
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

import com.pellatro.R;

public final class AddCreditButtonShortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout containerShort;

  @NonNull
  public final ImageView imagePlus;

  /**
   * Refers to the same LinearLayout as rootView, because bind takes it from the root rather than
   * from a lookup.
   */
  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView myBalance;

  private AddCreditButtonShortBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout containerShort, @NonNull ImageView imagePlus,
      @NonNull LinearLayout mainContainer, @NonNull TextView myBalance) {
    this.rootView = rootView;
    this.containerShort = containerShort;
    this.imagePlus = imagePlus;
    this.mainContainer = mainContainer;
    this.myBalance = myBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCreditButtonShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCreditButtonShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards, so the returned View is this layout's root, which
    // bind casts to LinearLayout; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.add_credit_button_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCreditButtonShortBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      id = R.id.container_short;
      RelativeLayout containerShort = rootView.findViewById(id);
      if (containerShort == null) {
        break missingId;
      }

      id = R.id.image_plus;
      ImageView imagePlus = rootView.findViewById(id);
      if (imagePlus == null) {
        break missingId;
      }

      // No id is involved here, so id keeps the image_plus value until my_balance is assigned; the
      // cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.my_balance;
      TextView myBalance = rootView.findViewById(id);
      if (myBalance == null) {
        break missingId;
      }

      return new AddCreditButtonShortBinding((LinearLayout) rootView, containerShort, imagePlus,
          mainContainer, myBalance);
    }
    // Example: a tree with container_short and image_plus but no my_balance leaves id at
    // R.id.my_balance, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
