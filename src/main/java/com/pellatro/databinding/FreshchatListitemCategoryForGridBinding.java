/*
 * Binds a grid list item with a LinearLayout root to its icon image, alternate icon text and
 * category name views. bind finds the three children in that order and, at the first id not found,
 * stops and throws a NullPointerException carrying that id's full resource name. Otherwise it
 * builds the binding through the private constructor, whose final fields stay fixed from then on.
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

public final class FreshchatListitemCategoryForGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView freshchatCategoryIcon;

  @NonNull
  public final TextView freshchatCategoryIconAltText;

  @NonNull
  public final TextView freshchatCategoryName;

  private FreshchatListitemCategoryForGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView freshchatCategoryIcon, @NonNull TextView freshchatCategoryIconAltText,
      @NonNull TextView freshchatCategoryName) {
    this.rootView = rootView;
    this.freshchatCategoryIcon = freshchatCategoryIcon;
    this.freshchatCategoryIconAltText = freshchatCategoryIconAltText;
    this.freshchatCategoryName = freshchatCategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FreshchatListitemCategoryForGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FreshchatListitemCategoryForGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only supplies layout params. addView
    // below attaches when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.freshchat_listitem_category_for_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FreshchatListitemCategoryForGridBinding bind(@NonNull View rootView) {
    // Set before every lookup so that after a break it holds the id that was not found. For
    // example, it holds freshchat_category_name when the icon and alt text were both found.
    int id;
    missingId: {
      id = R.id.freshchat_category_icon;
      ImageView freshchatCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (freshchatCategoryIcon == null) {
        break missingId;
      }

      id = R.id.freshchat_category_icon_alt_text;
      TextView freshchatCategoryIconAltText = ViewBindings.findChildViewById(rootView, id);
      if (freshchatCategoryIconAltText == null) {
        break missingId;
      }

      id = R.id.freshchat_category_name;
      TextView freshchatCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (freshchatCategoryName == null) {
        break missingId;
      }

      // All three children are non-null here, matching the @NonNull fields; the root cast comes
      // last.
      return new FreshchatListitemCategoryForGridBinding((LinearLayout) rootView,
          freshchatCategoryIcon, freshchatCategoryIconAltText, freshchatCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
