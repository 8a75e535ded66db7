/*
 * Gives typed access to the item_new_advisor layout, whose root is a CardView. inflate loads the
 * layout, optionally attaches it, and hands the root to bind. bind finds the FlaggedAvatar and
 * three TextViews by id, in a fixed order. It throws a NullPointerException naming the first id it
 * cannot find, and otherwise returns a binding holding all four views and the root.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;
import com.pellatro.views.FlaggedAvatar;

public final class ItemNewAdvisorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlaggedAvatar flaggedAvatar;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textSpecializing;

  @NonNull
  public final TextView textStatus;

  /**
   * Private; bind has already checked each argument for null.
   */
  private ItemNewAdvisorBinding(@NonNull CardView rootView, @NonNull FlaggedAvatar flaggedAvatar,
      @NonNull TextView textName, @NonNull TextView textSpecializing, @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.flaggedAvatar = flaggedAvatar;
    this.textName = textName;
    this.textSpecializing = textSpecializing;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewAdvisorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root CardView's own layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewAdvisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; a non-null parent still supplies
    // its LayoutParams.
    View root = inflater.inflate(R.layout.item_new_advisor, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewAdvisorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flagged_avatar;
      // The result is assigned straight to the custom FlaggedAvatar type, so a view with this id
      // of another class throws ClassCastException.
      FlaggedAvatar flaggedAvatar = rootView.findViewById(id);
      if (flaggedAvatar == null) {
        break missingId;
      }

      id = R.id.text_name;
      // The lookup is confined to this root's subtree, so the same text_name id used in other
      // layouts does not interfere.
      TextView textName = rootView.findViewById(id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_specializing;
      TextView textSpecializing = rootView.findViewById(id);
      if (textSpecializing == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView.
      return new ItemNewAdvisorBinding((CardView) rootView, flaggedAvatar, textName,
          textSpecializing, textStatus);
    }
    // id holds the first id that came back null; for example, a layout lacking text_specializing
    // reports that id, and text_status is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
