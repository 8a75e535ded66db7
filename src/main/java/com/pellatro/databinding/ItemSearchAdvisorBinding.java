/*
 * Holds the three views of the item_search_advisor layout, an avatar image plus category and name
 * texts under a FrameLayout root, found once so a caller can fill them directly. inflate creates
 * the layout and passes its root to bind; bind alone serves views inflated elsewhere.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

public final class ItemSearchAdvisorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textCategory;

  @NonNull
  public final TextView textName;

  private ItemSearchAdvisorBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageAvatar,
      @NonNull TextView textCategory, @NonNull TextView textName) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textCategory = textCategory;
    this.textName = textName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAdvisorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAdvisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params, and is added to parent
    // afterwards when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_advisor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAdvisorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run avatar, category, name; the first that returns null ends the block with id
      // still set to it.
      id = R.id.image_avatar;
      ImageView imageAvatar = (ImageView) rootView.findViewById(id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_category;
      TextView textCategory = (TextView) rootView.findViewById(id);
      if (textCategory == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = (TextView) rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemSearchAdvisorBinding((FrameLayout) rootView, imageAvatar, textCategory,
          textName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
