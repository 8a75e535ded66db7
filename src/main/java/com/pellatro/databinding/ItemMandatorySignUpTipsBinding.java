/*
 * Gives typed access to the item_mandatory_sign_up_tips layout: a LinearLayout root, an icon and a
 * tip label found by id, and llContainer, which is the root itself. Both inflate methods end in
 * bind, which also accepts a tree inflated elsewhere. bind builds the binding only when ivIcon and
 * tvTipName are both found.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemMandatorySignUpTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Same object as root: bind sets it by casting the root view.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppCompatTextView tvTipName;

  private ItemMandatorySignUpTipsBinding(@NonNull LinearLayout root,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llContainer,
      @NonNull AppCompatTextView tvTipName) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.tvTipName = tvTipName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMandatorySignUpTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMandatorySignUpTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mandatory_sign_up_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMandatorySignUpTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
      if (ivIcon == null) {
        id = R.id.ivIcon;
        break missingId;
      }
      // The cast runs only after ivIcon is found, so a missing ivIcon is reported even when the
      // root has the wrong type.
      LinearLayout llContainer = (LinearLayout) rootView;
      AppCompatTextView tvTipName = ViewBindings.findChildViewById(rootView, R.id.tvTipName);
      if (tvTipName == null) {
        id = R.id.tvTipName;
        break missingId;
      }
      return new ItemMandatorySignUpTipsBinding((LinearLayout) rootView, ivIcon, llContainer,
          tvTipName);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
