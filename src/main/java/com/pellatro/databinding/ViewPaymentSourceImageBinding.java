/*
 * Binds a layout whose two image views are inflated straight into a caller-supplied parent, so the
 * parent itself serves as the binding's root. There is no detached inflate: inflate adds the
 * content under parent and then binds against parent, searching its children for both image ids.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ViewPaymentSourceImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageChatType;

  @NonNull
  public final ImageView imagePaymentSource;

  private ViewPaymentSourceImageBinding(@NonNull View rootView, @NonNull ImageView imageChatType,
      @NonNull ImageView imagePaymentSource) {
    this.rootView = rootView;
    this.imageChatType = imageChatType;
    this.imagePaymentSource = imagePaymentSource;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentSourceImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because the NonNull annotation is not enforced at runtime, and without
    // a parent there is nothing to attach to or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_payment_source_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPaymentSourceImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.image_chat_type;
      ImageView imageChatType = ViewBindings.findChildViewById(rootView, id);
      if (imageChatType == null) {
        break missingId;
      }

      id = R.id.image_payment_source;
      ImageView imagePaymentSource = ViewBindings.findChildViewById(rootView, id);
      if (imagePaymentSource == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View.
      return new ViewPaymentSourceImageBinding(rootView, imageChatType, imagePaymentSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
