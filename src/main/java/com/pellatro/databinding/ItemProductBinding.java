/*
 * Binds the item_product layout: a RelativeLayout root with delete and edit image buttons, an
 * actions LinearLayout, a sold text and an included product_info section. The included section is
 * found as a plain View and then wrapped by PartialLayoutProductBinding.bind, so callers reach its
 * views through the productInfo field. As in the other bindings, inflate inflates the layout
 * detached, attaches it on request and hands the view to bind. bind throws on the first missing
 * ID.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final ImageButton buttonEdit;

  @NonNull
  public final LinearLayout layoutActions;

  /**
   * Holds the nested binding for the included section rather than the view itself.
   */
  @NonNull
  public final PartialLayoutProductBinding productInfo;

  @NonNull
  public final TextView textSold;

  private ItemProductBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton buttonDelete,
      @NonNull ImageButton buttonEdit, @NonNull LinearLayout layoutActions,
      @NonNull PartialLayoutProductBinding productInfo, @NonNull TextView textSold) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.layoutActions = layoutActions;
    this.productInfo = productInfo;
    this.textSold = textSold;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_delete;
      ImageButton buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_edit;
      ImageButton buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.product_info;
      // Looked up as a plain View, since only its ID is checked here; turning it into typed views
      // is left to the nested binding.
      View productInfo = ViewBindings.findChildViewById(rootView, id);
      if (productInfo == null) {
        break missingId;
      }
      // The nested bind runs before text_sold is checked. So it is handed the included view even
      // when a later required view turns out to be missing.
      PartialLayoutProductBinding binding_productInfo = PartialLayoutProductBinding.bind(productInfo);

      id = R.id.text_sold;
      TextView textSold = ViewBindings.findChildViewById(rootView, id);
      if (textSold == null) {
        break missingId;
      }

      return new ItemProductBinding((RelativeLayout) rootView, buttonDelete, buttonEdit,
          layoutActions, binding_productInfo, textSold);
    }
    // id still holds the last ID assigned before the break, for example text_sold when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
