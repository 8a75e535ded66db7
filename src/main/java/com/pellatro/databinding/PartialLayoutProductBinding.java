/*
 * Binds a LinearLayout root holding an ImageView and two TextViews for the price and the product
 * name. inflate inflates the layout unattached and delegates to bind. bind resolves image_product,
 * text_price and text_product in that order and throws NullPointerException naming the first one
 * not found.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

/**
 * Holds the views of R.layout.partial_layout_product, looked up once when bound.
 */
public final class PartialLayoutProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textProduct;

  private PartialLayoutProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageProduct, @NonNull TextView textPrice, @NonNull TextView textProduct) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.textPrice = textPrice;
    this.textProduct = textProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialLayoutProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialLayoutProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root that bind casts.
    // parent contributes only layout params until addView, which fails on a null parent.
    View root = inflater.inflate(R.layout.partial_layout_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialLayoutProductBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so the break leaves id on the exact view that was
    // missing. Example: if text_price is absent, image_product passes and the message names
    // text_price.
    missingId: {
      id = R.id.image_product;
      ImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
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

      // Built only when all three lookups succeeded. A root other than LinearLayout throws
      // ClassCastException.
      return new PartialLayoutProductBinding((LinearLayout) rootView, imageProduct, textPrice, textProduct);
    }
    // The numeric id is turned into its resource name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
