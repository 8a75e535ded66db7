/*
 * Binds the item_advisors_categories layout. inflate creates the view tree, optionally adds it to
 * a parent, and calls bind. bind resolves four children by id in order and throws a
 * NullPointerException naming the first absent one. The ConstraintLayout root fills both rootView
 * and clContainer. ivIcon is typed as an AppCompatImageButton, so the view with that id must be of
 * that class for the binding to succeed.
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

public final class ItemAdvisorsCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBackgroundOverlay;

  @NonNull
  public final AppCompatImageButton ivIcon;

  @NonNull
  public final AppCompatTextView tvName;

  private ItemAdvisorsCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivBackgroundOverlay, @NonNull AppCompatImageButton ivIcon,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivBackground = ivBackground;
    this.ivBackgroundOverlay = ivBackgroundOverlay;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvisorsCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToParent decides whether the view is added,
    // and true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_advisors_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorsCategoriesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Casting the root to ConstraintLayout fails with ClassCastException for any other root
      // type; the same object is passed again as rootView.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBackgroundOverlay;
      AppCompatImageView ivBackgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundOverlay == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // The inferred type AppCompatImageButton is checked on assignment, so an ImageView carrying
      // this id throws ClassCastException rather than breaking out.
      AppCompatImageButton ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAdvisorsCategoriesBinding((ConstraintLayout) rootView, clContainer,
          ivBackground, ivBackgroundOverlay, ivIcon, tvName);
    }
    // If ivBackground is found but ivBackgroundOverlay is not, id still holds
    // R.id.ivBackgroundOverlay here, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
