/*
 * Gives typed access to the item_new_category layout, whose root is a CardView holding an
 * ImageView and a TextView. inflate loads the layout and passes the root to bind. bind finds the
 * image and then the name by id. It throws a NullPointerException naming the first id that is
 * missing.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

public final class ItemNewCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewNewCategoryImage;

  @NonNull
  public final TextView textName;

  /**
   * Private; only bind constructs this class, after both lookups have succeeded.
   */
  private ItemNewCategoryBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewNewCategoryImage, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageViewNewCategoryImage = imageViewNewCategoryImage;
    this.textName = textName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; the explicit addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view_new_category_image;
      ImageView imageViewNewCategoryImage = rootView.findViewById(id);
      if (imageViewNewCategoryImage == null) {
        break missingId;
      }

      id = R.id.text_name;
      // Only this root's subtree is searched, so text_name resolves to this layout's view even
      // though other layouts use the same id.
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CardView.
      return new ItemNewCategoryBinding((CardView) rootView, imageViewNewCategoryImage, textName);
    }
    // If the image view is absent, the message names image_view_new_category_image and text_name
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
