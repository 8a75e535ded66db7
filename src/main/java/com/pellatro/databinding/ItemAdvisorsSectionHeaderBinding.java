/*
 * Gives typed access to the views of a section header row: an icon, an image button and a title
 * text, under a ConstraintLayout root. The inflate overloads create the layout and route it
 * through bind. bind finds the three children by id and stops at the first one missing. Unlike the
 * other item bindings, no field aliases the root other than root itself.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemAdvisorsSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * Despite the iv prefix, this is an AppCompatImageButton, and the lookup in bind expects that
   * type.
   */
  @NonNull
  public final AppCompatImageButton ivSeeAll;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemAdvisorsSectionHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageButton ivSeeAll,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.ivSeeAll = ivSeeAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAdvisorsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is decided separately below.
    View root = inflater.inflate(R.layout.item_advisors_section_header, parent, false);
    // attachToParent set to true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorsSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was absent. For
    // example, if ivSeeAll is missing, the message ends with the resource name for ivSeeAll, and
    // tvTitle is never searched for.
    missingId: {
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSeeAll;
      AppCompatImageButton ivSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast here, after all lookups succeed. A wrong root type therefore surfaces as
      // ClassCastException only when every child is present.
      return new ItemAdvisorsSectionHeaderBinding((ConstraintLayout) rootView, ivIcon, ivSeeAll,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
