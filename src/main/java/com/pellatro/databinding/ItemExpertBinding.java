/*
 * Gives typed access to the item_expert layout, whose root is a LinearLayout holding a CardView
 * and a TextView. inflate loads the layout, optionally adds it to parent, and passes the root to
 * bind. bind finds card_view and then text_coupon. If either lookup returns null, bind throws a
 * NullPointerException naming the missing id.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

public final class ItemExpertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textCoupon;

  /**
   * Private; instances come only from bind after both lookups succeed.
   */
  private ItemExpertBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull TextView textCoupon) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textCoupon = textCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_view;
      // findViewById searches the whole subtree, so text_coupon may also be found inside the card.
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.text_coupon;
      TextView textCoupon = rootView.findViewById(id);
      if (textCoupon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemExpertBinding((LinearLayout) rootView, cardView, textCoupon);
    }
    // If card_view is missing, the message names it and text_coupon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
