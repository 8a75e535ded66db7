/*
 * Binds the item_product_image layout: a RelativeLayout root with a CardView, a RoundedImageView
 * for the product and a name text. Inflation goes through inflate, which inflates the layout
 * detached and attaches it only when asked. It then goes through bind, which checks the three
 * children in order and throws, naming the first that is absent.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.rounded.RoundedImageView;

public final class ItemProductImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView imageInfo;

  @NonNull
  public final RoundedImageView imageProduct;

  @NonNull
  public final TextView textName;

  private ItemProductImageBinding(@NonNull RelativeLayout rootView, @NonNull CardView imageInfo,
      @NonNull RoundedImageView imageProduct, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageInfo = imageInfo;
    this.imageProduct = imageProduct;
    this.textName = textName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent, so it is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image_info is checked first, so if both it and text_name are missing, the error names
      // image_info.
      id = R.id.image_info;
      CardView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.image_product;
      RoundedImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // All three children are known to be non-null here; only the root cast can still fail.
      return new ItemProductImageBinding((RelativeLayout) rootView, imageInfo, imageProduct,
          textName);
    }
    // Turns the failing ID into its full resource name, so the message identifies the view and not
    // just its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
