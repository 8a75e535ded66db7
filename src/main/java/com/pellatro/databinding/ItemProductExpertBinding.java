/*
 * Binds the item_product_expert layout, whose RelativeLayout root holds a retry text, an icon, a
 * RoundedImageView for the product image, a message status image, a content LinearLayout, and
 * price, product and time texts. bind checks those children in a fixed order and throws on the
 * first missing ID, while inflate feeds it a freshly inflated view. Unlike the sibling bindings,
 * the content field is not a looked-up child: it is the root itself, so content and getRoot()
 * return the same object.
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
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.rounded.RoundedImageView;

public final class ItemProductExpertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRetry;

  /**
   * Aliases rootView, so changes made through content, such as visibility or padding, apply to the
   * whole item.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundedImageView imageProduct;

  @NonNull
  public final ImageView ivMessageStatus;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textProduct;

  @NonNull
  public final TextView textTime;

  private ItemProductExpertBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnRetry,
      @NonNull RelativeLayout content, @NonNull ImageView icon,
      @NonNull RoundedImageView imageProduct, @NonNull ImageView ivMessageStatus,
      @NonNull LinearLayout layoutContent, @NonNull TextView textPrice,
      @NonNull TextView textProduct, @NonNull TextView textTime) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.content = content;
    this.icon = icon;
    this.imageProduct = imageProduct;
    this.ivMessageStatus = ivMessageStatus;
    this.layoutContent = layoutContent;
    this.textPrice = textPrice;
    this.textProduct = textProduct;
    this.textTime = textTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The parent only shapes the root's layout params, and addView
    // attaches the root when asked.
    View root = inflater.inflate(R.layout.item_product_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductExpertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is set before each lookup, so the error below always names the view whose absence
      // broke out of the block.
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The root view itself is the "content" view.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_product;
      // findChildViewById is generic, so its result is cast to the variable's type. A view with
      // this ID but a different class would fail with ClassCastException.
      RoundedImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.iv_message_status;
      ImageView ivMessageStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageStatus == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_product;
      TextView textProduct = ViewBindings.findChildViewById(rootView, id);
      if (textProduct == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // The root is cast again here and passed twice, once as rootView and once as content.
      return new ItemProductExpertBinding((RelativeLayout) rootView, btnRetry, content, icon,
          imageProduct, ivMessageStatus, layoutContent, textPrice, textProduct, textTime);
    }
    // Reports the resource name of the first absent child, for example text_time when every view
    // checked before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
