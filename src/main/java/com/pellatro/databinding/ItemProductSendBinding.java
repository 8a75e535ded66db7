/*
 * Binds the item_product_send layout: a LinearLayout root with a send button and an included
 * content section wrapped as a PartialLayoutProductBinding. inflate creates the view and defers to
 * bind. bind checks the button, then finds the included view and binds it, and throws naming the
 * first missing ID.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemProductSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSendProduct;

  /**
   * Holds the nested binding built from the included content view, not the view itself.
   */
  @NonNull
  public final PartialLayoutProductBinding content;

  private ItemProductSendBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSendProduct,
      @NonNull PartialLayoutProductBinding content) {
    this.rootView = rootView;
    this.buttonSendProduct = buttonSendProduct;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_send_product;
      Button buttonSendProduct = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendProduct == null) {
        break missingId;
      }

      id = R.id.content;
      // Found as a plain View because the nested binding, not this class, takes it apart.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      PartialLayoutProductBinding binding_content = PartialLayoutProductBinding.bind(content);

      // binding_content was built from a view found under this root, so it is complete before this
      // constructor runs.
      return new ItemProductSendBinding((LinearLayout) rootView, buttonSendProduct, binding_content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
