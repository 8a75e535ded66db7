/*
 * Binds the new_experts_list_button layout: fourteen child views are located by id under a
 * LinearLayout root, and the root itself is exposed a second time as llContainer. inflate creates
 * the tree and passes it to bind; bind walks the ids in a fixed order and either builds the
 * binding from every view or throws for the first id that finds nothing. A caller keeps the
 * binding to set the eight text views, the image and the containers directly.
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

import com.pellatro.R;

public final class NewExpertsListButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonLayout;

  @NonNull
  public final FrameLayout content;

  /**
   * Typed as plain View, so any widget at R.id.divider is accepted without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView textNewPrice;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textType;

  @NonNull
  public final TextView textViewMinCount;

  @NonNull
  public final TextView textViewMinText;

  /**
   * Typed as LinearLayout; bind casts the view at text_view_new_free_min to that class, so a
   * TextView there would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout textViewNewFreeMin;

  @NonNull
  public final RelativeLayout topDiscountsContainer;

  @NonNull
  public final TextView tvFreeMinutesOffPercentDiscount;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  private NewExpertsListButtonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buttonLayout, @NonNull FrameLayout content, @NonNull View divider,
      @NonNull ImageView ivImage, @NonNull LinearLayout llContainer,
      @NonNull TextView textNewPrice, @NonNull TextView textPrice, @NonNull TextView textType,
      @NonNull TextView textViewMinCount, @NonNull TextView textViewMinText,
      @NonNull LinearLayout textViewNewFreeMin, @NonNull RelativeLayout topDiscountsContainer,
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
    this.textViewMinCount = textViewMinCount;
    this.textViewMinText = textViewMinText;
    this.textViewNewFreeMin = textViewNewFreeMin;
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

  @NonNull
  public static NewExpertsListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewExpertsListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: parent provides layout params only, and the root is attached by addView
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.new_experts_list_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewExpertsListButtonBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so the break target always sees the id of the view that
    // came back null.
    missingId: {
      id = R.id.button_layout;
      FrameLayout buttonLayout = (FrameLayout) rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.content;
      // content is a FrameLayout in this layout; the same id is a LinearLayout in
      // layout_expert_info, so each binding casts to its own layout's type.
      FrameLayout content = (FrameLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The root needs no lookup and cannot be missing, so id is left unchanged; if the root is
      // not a LinearLayout this cast throws ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.text_new_price;
      TextView textNewPrice = (TextView) rootView.findViewById(id);
      if (textNewPrice == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = (TextView) rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_type;
      TextView textType = (TextView) rootView.findViewById(id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.text_view_min_count;
      TextView textViewMinCount = (TextView) rootView.findViewById(id);
      if (textViewMinCount == null) {
        break missingId;
      }

      id = R.id.text_view_min_text;
      TextView textViewMinText = (TextView) rootView.findViewById(id);
      if (textViewMinText == null) {
        break missingId;
      }

      id = R.id.text_view_new_free_min;
      LinearLayout textViewNewFreeMin = (LinearLayout) rootView.findViewById(id);
      if (textViewNewFreeMin == null) {
        break missingId;
      }

      id = R.id.top_discounts_container;
      // topDiscountsContainer must be a RelativeLayout; a different class at that id fails the
      // cast rather than reaching the missing-view path.
      RelativeLayout topDiscountsContainer = (RelativeLayout) rootView.findViewById(id);
      if (topDiscountsContainer == null) {
        break missingId;
      }

      id = R.id.tv_free_minutes_off_percent_discount;
      TextView tvFreeMinutesOffPercentDiscount = (TextView) rootView.findViewById(id);
      if (tvFreeMinutesOffPercentDiscount == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = (TextView) rootView.findViewById(id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      // rootView is passed both as the root and as llContainer, so both references point at the
      // same LinearLayout.
      return new NewExpertsListButtonBinding((LinearLayout) rootView, buttonLayout, content,
          divider, ivImage, llContainer, textNewPrice, textPrice, textType, textViewMinCount,
          textViewMinText, textViewNewFreeMin, topDiscountsContainer,
          tvFreeMinutesOffPercentDiscount, tvOldPrice, tvPrice);
    }
    // For example, if tv_old_price is absent, id still holds R.id.tv_old_price and getResourceName
    // yields its package:id/tv_old_price name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
