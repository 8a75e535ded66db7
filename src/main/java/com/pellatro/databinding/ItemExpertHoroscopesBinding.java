/*
 * Binds item_expert_horoscopes: a LinearLayout root holding a FlaggedAvatar, a RatingBar and three
 * text views for name, price and discounted price. inflate creates the tree and calls bind. bind
 * looks up the five children in a fixed order and throws naming the first absent one, so a
 * returned binding never holds a null child.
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
import com.pellatro.views.FlaggedAvatar;

/**
 * Instances come only from bind, through the private constructor, so every field is final and set
 * once to a view that was found.
 */
public final class ItemExpertHoroscopesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlaggedAvatar flaggedAvatar;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceDiscount;

  private ItemExpertHoroscopesBinding(@NonNull LinearLayout rootView,
      @NonNull FlaggedAvatar flaggedAvatar, @NonNull RatingBar ratingBar,
      @NonNull TextView textName, @NonNull TextView textPrice,
      @NonNull TextView textPriceDiscount) {
    this.rootView = rootView;
    this.flaggedAvatar = flaggedAvatar;
    this.ratingBar = ratingBar;
    this.textName = textName;
    this.textPrice = textPrice;
    this.textPriceDiscount = textPriceDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertHoroscopesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertHoroscopesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the addView below attaches when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_expert_horoscopes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertHoroscopesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups go flagged_avatar, rating_bar, text_name, text_price, text_price_discount. For
    // example, if the first three exist but text_price is missing, id holds R.id.text_price at the
    // break, so the message names text_price even if text_price_discount is also absent.
    missingId: {
      id = R.id.flagged_avatar;
      FlaggedAvatar flaggedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (flaggedAvatar == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_discount;
      TextView textPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDiscount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, and only after all five
      // children were found.
      return new ItemExpertHoroscopesBinding((LinearLayout) rootView, flaggedAvatar, ratingBar,
          textName, textPrice, textPriceDiscount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
