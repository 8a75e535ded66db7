/*
 * Gives typed access to the item_gallery_image layout: a RelativeLayout root and five children
 * found by id. Both inflate methods produce the view tree and pass it to bind, which can also wrap
 * an existing tree. bind looks the children up in a fixed order and constructs the binding only
 * once all five are found, so none of the public fields is null.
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

public final class ItemGalleryImageBinding implements ViewBinding {
  /**
   * No public field refers to the root; getRoot is the only way to reach it.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivGalleryImage;

  @NonNull
  public final LinearLayout layoutSend;

  @NonNull
  public final TextView textNotValid;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewShadow;

  private ItemGalleryImageBinding(@NonNull RelativeLayout root, @NonNull ImageView ivGalleryImage,
      @NonNull LinearLayout layoutSend, @NonNull TextView textNotValid,
      @NonNull View viewDivider, @NonNull View viewShadow) {
    this.root = root;
    this.ivGalleryImage = ivGalleryImage;
    this.layoutSend = layoutSend;
    this.textNotValid = textNotValid;
    this.viewDivider = viewDivider;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from any container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null saves its id and leaves the block, so later
    // children are not searched.
    missingId: {
      ImageView ivGalleryImage = ViewBindings.findChildViewById(rootView, R.id.iv_gallery_image);
      if (ivGalleryImage == null) {
        id = R.id.iv_gallery_image;
        break missingId;
      }
      LinearLayout layoutSend = ViewBindings.findChildViewById(rootView, R.id.layout_send);
      if (layoutSend == null) {
        id = R.id.layout_send;
        break missingId;
      }
      TextView textNotValid = ViewBindings.findChildViewById(rootView, R.id.text_not_valid);
      if (textNotValid == null) {
        id = R.id.text_not_valid;
        break missingId;
      }
      View viewDivider = ViewBindings.findChildViewById(rootView, R.id.view_divider);
      if (viewDivider == null) {
        id = R.id.view_divider;
        break missingId;
      }
      View viewShadow = ViewBindings.findChildViewById(rootView, R.id.view_shadow);
      if (viewShadow == null) {
        id = R.id.view_shadow;
        break missingId;
      }
      // The root cast happens only here, after all lookups. A root that is not a RelativeLayout
      // but has all five children therefore fails with ClassCastException rather than
      // NullPointerException.
      return new ItemGalleryImageBinding((RelativeLayout) rootView, ivGalleryImage, layoutSend,
          textNotValid, viewDivider, viewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For instance, a tree lacking only view_shadow fails with a message naming view_shadow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
