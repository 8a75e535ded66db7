/*
 * Wraps the views of the expert_title_info_container layout in one object, so callers reach the
 * avatar, rating bar, name, rating value, specialization and status views through typed fields
 * instead of repeated lookups. Both inflate overloads create the layout and pass its root to bind.
 * bind finds each child by id, fails on the first missing one and hands the full set to the
 * private constructor. getRoot returns the RelativeLayout that bind received, ready to be placed
 * in a view hierarchy.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.SimpleRatingBar;
import com.pellatro.views.StatusView;

public final class ExpertTitleInfoContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final RelativeLayout relativeAvatarStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRatingValue;

  @NonNull
  public final TextView tvSpecialization;

  @NonNull
  public final StatusView tvStatus;

  private ExpertTitleInfoContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull SimpleRatingBar ratingBar,
      @NonNull RelativeLayout relativeAvatarStatus, @NonNull TextView tvName,
      @NonNull TextView tvRatingValue, @NonNull TextView tvSpecialization,
      @NonNull StatusView tvStatus) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ratingBar = ratingBar;
    this.relativeAvatarStatus = relativeAvatarStatus;
    this.tvName = tvName;
    this.tvRatingValue = tvRatingValue;
    this.tvSpecialization = tvSpecialization;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent layout params from the
   * inflater until the caller adds it somewhere.
   */
  @NonNull
  public static ExpertTitleInfoContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertTitleInfoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps it
    // detached. Attaching happens next, and only when attachToParent is true, in which case parent
    // must not be null because addView is called on it directly.
    View root = inflater.inflate(R.layout.expert_title_info_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertTitleInfoContainerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the latest lookup, so a break leaves it at the first view not
    // found. findChildViewById searches only the root's descendants, never the root itself.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      SimpleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.relative_avatar_status;
      RelativeLayout relativeAvatarStatus = ViewBindings.findChildViewById(rootView, id);
      if (relativeAvatarStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rating_value;
      TextView tvRatingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingValue == null) {
        break missingId;
      }

      id = R.id.tv_specialization;
      TextView tvSpecialization = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialization == null) {
        break missingId;
      }

      id = R.id.tv_status;
      StatusView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even after all seven lookups succeed.
      return new ExpertTitleInfoContainerBinding((RelativeLayout) rootView, ivAvatar, ratingBar,
          relativeAvatarStatus, tvName, tvRatingValue, tvSpecialization, tvStatus);
    }
    // Example: if rating_bar is absent, id equals R.id.rating_bar at the break, and the message
    // ends with its resource name, such as <package>:id/rating_bar. When several views are
    // missing, the check order decides which one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
