/*
 * Binds the experts_list_button layout to typed public fields. Its LinearLayout root holds a
 * button frame, a content frame, a divider, an image, type and price texts, and a discount
 * container with old, new and discount texts. Inflation feeds the root into bind, which resolves
 * each required child in field order, stops at the first id it cannot find and reports that id by
 * name. The root is stored twice: privately as the value getRoot returns, and publicly as
 * llContainer, so both fields point at the same LinearLayout.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ExpertsListButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final FrameLayout content;

  /**
   * Typed as plain View, so bind accepts a view of any class that carries the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivImage;

  /**
   * Same object as rootView rather than a separate child, because bind casts the root instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView textNewPrice;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textType;

  @NonNull
  public final RelativeLayout topDiscountsContainer;

  @NonNull
  public final TextView tvFreeMinutesOffPercentDiscount;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  private ExpertsListButtonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buttonLayout, @NonNull FrameLayout content, @NonNull View divider,
      @NonNull ImageView ivImage, @NonNull LinearLayout llContainer,
      @NonNull TextView textNewPrice, @NonNull TextView textPrice, @NonNull TextView textType,
      @NonNull RelativeLayout topDiscountsContainer,
      @NonNull TextView tvFreeMinutesOffPercentDiscount, @NonNull TextView tvOldPrice,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.content = content;
    this.divider = divider;
    this.ivImage = ivImage;
    this.llContainer = llContainer;
    this.textNewPrice = textNewPrice;
    this.textPrice = textPrice;
    this.textType = textType;
    this.topDiscountsContainer = topDiscountsContainer;
    this.tvFreeMinutesOffPercentDiscount = tvFreeMinutesOffPercentDiscount;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, leaving it to the caller to add getRoot to a container
   * later.
   */
  @NonNull
  public static ExpertsListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertsListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is done
    // separately, and only when attachToParent is true, which then requires a non-null parent
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.experts_list_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertsListButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out of this labeled block leaves id naming
    // exactly the view that was not found. The throw after the block runs only on that path.
    missingId: {
      id = R.id.button_layout;
      FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root itself fills the llContainer role, so it is cast here rather than looked up;
      // findChildViewById searches only descendants and would never return the root. Because this
      // cast runs before the later lookups, a root that is not a LinearLayout throws
      // ClassCastException even if later ids are also missing.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.text_new_price;
      TextView textNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textNewPrice == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.top_discounts_container;
      RelativeLayout topDiscountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topDiscountsContainer == null) {
        break missingId;
      }

      id = R.id.tv_free_minutes_off_percent_discount;
      TextView tvFreeMinutesOffPercentDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeMinutesOffPercentDiscount == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // rootView and llContainer are passed as the same reference, so changes made through either
      // field affect one view.
      return new ExpertsListButtonBinding((LinearLayout) rootView, buttonLayout, content, divider,
          ivImage, llContainer, textNewPrice, textPrice, textType, topDiscountsContainer,
          tvFreeMinutesOffPercentDiscount, tvOldPrice, tvPrice);
    }
    // Example: with every view present except tv_old_price, id equals R.id.tv_old_price here, and
    // the exception message ends with that id's resource name. With tv_old_price and button_layout
    // both missing, button_layout is reported instead, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
