/*
 * Gives typed access to the views of a recent-search advisor row: its root container, an avatar,
 * and text views for category, name, readings count and readings label. The inflate overloads
 * create the layout and delegate to bind. bind resolves each child by id in a fixed order and
 * fails fast on the first one it cannot find. All fields refer to one view tree whose top is
 * returned by getRoot.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemAdvisorsSearchRecentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This refers to the root itself, taken by casting rootView in bind, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReadingsCount;

  @NonNull
  public final AppCompatTextView tvReadingsLabel;

  private ItemAdvisorsSearchRecentsBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvReadingsCount, @NonNull AppCompatTextView tvReadingsLabel) {
    this.root = root;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.tvCategory = tvCategory;
    this.tvName = tvName;
    this.tvReadingsCount = tvReadingsCount;
    this.tvReadingsLabel = tvReadingsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAdvisorsSearchRecentsBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorsSearchRecentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. The optional
    // attach happens next, so the caller decides.
    View root = inflater.inflate(R.layout.item_advisors_search_recents, parent, false);
    // A true attachToParent with a null parent throws on addView. Note that the root is attached
    // before bind verifies its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorsSearchRecentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivAvatar, tvCategory, tvName, tvReadingsCount, tvReadingsLabel. When several are
    // absent, only the first in this order is reported. For example, if both tvName and
    // tvReadingsLabel are missing, id equals R.id.tvName at the break, and the exception names
    // tvName.
    missingId: {
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, before
      // any id is checked.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReadingsCount;
      AppCompatTextView tvReadingsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingsCount == null) {
        break missingId;
      }

      id = R.id.tvReadingsLabel;
      AppCompatTextView tvReadingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingsLabel == null) {
        break missingId;
      }

      return new ItemAdvisorsSearchRecentsBinding((ConstraintLayout) rootView, clContent, ivAvatar,
          tvCategory, tvName, tvReadingsCount, tvReadingsLabel);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
