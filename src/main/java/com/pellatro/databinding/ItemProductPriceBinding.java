/*
 * Binds the item_product_price layout, a LinearLayout root with one required TextView for a
 * service price. inflate inflates that layout, attaches it to a parent if asked, and passes it to
 * bind. bind returns the binding or throws with the missing ID's resource name.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemProductPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewServicePrice;

  private ItemProductPriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewServicePrice) {
    this.rootView = rootView;
    this.textViewServicePrice = textViewServicePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true, the root is added to
    // parent below, so parent must not be null.
    View root = inflater.inflate(R.layout.item_product_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view_service_price;
      TextView textViewServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (textViewServicePrice == null) {
        break missingId;
      }

      // Reached only when text_view_service_price was found; the root cast is the remaining way to
      // fail.
      return new ItemProductPriceBinding((LinearLayout) rootView, textViewServicePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
