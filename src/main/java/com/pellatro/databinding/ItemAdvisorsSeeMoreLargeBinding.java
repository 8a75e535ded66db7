/*
 * Gives typed access to the views of the large see-more tile: the root container, a background
 * image, an icon and a title. Both inflate overloads inflate the layout and pass its root to bind.
 * bind resolves the children by id and returns one object holding them all, or throws on the first
 * id it cannot find.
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

public final class ItemAdvisorsSeeMoreLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This is the same object as root, because bind reuses the cast rootView instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemAdvisorsSeeMoreLargeBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.clContainer = clContainer;
    this.ivBackground = ivBackground;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAdvisorsSeeMoreLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorsSeeMoreLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only lets the inflater size the view for that parent. Attaching is
    // done by hand next.
    View root = inflater.inflate(R.layout.item_advisors_see_more_large, parent, false);
    // Requesting attachment with a null parent throws on addView. The root is added before bind
    // checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorsSeeMoreLargeBinding bind(@NonNull View rootView) {
    int id;
    // Checks run ivBackground, ivIcon, tvTitle. id keeps the last tried value, so the exception
    // names the first missing view. For example, with ivIcon absent, the message ends in the
    // ivIcon resource name.
    missingId: {
      // Throws ClassCastException right away if the layout's root is not a ConstraintLayout.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAdvisorsSeeMoreLargeBinding((ConstraintLayout) rootView, clContainer,
          ivBackground, ivIcon, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
