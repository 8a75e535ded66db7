/*
 * Binds the item_advisors_expert layout, a ConstraintLayout root with twelve required descendants,
 * several of them custom views such as CallChatButtons, FlaggedAvatar, SimpleRatingBar and
 * StatusView. inflate creates the view tree, attaches it to a parent when asked, and passes the
 * root to bind. bind looks up each child by id in field order and breaks out at the first absent
 * one, throwing a NullPointerException with that id's resource name. Otherwise it hands all the
 * views to the private constructor. The root is not reused as a field; clContent is a separate
 * descendant found by id.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.CallChatButtons;
import com.pellatro.views.FlaggedAvatar;
import com.pellatro.views.SimpleRatingBar;
import com.pellatro.views.StatusView;

public final class ItemAdvisorsExpertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CallChatButtons ccbButtons;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FlaggedAvatar faAvatar;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageButton imagePlay;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final SimpleRatingBar srbRatingBar;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReviewsCount;

  @NonNull
  public final StatusView tvStatus;

  private ItemAdvisorsExpertBinding(@NonNull ConstraintLayout rootView,
      @NonNull CallChatButtons ccbButtons, @NonNull ConstraintLayout clContent,
      @NonNull FlaggedAvatar faAvatar, @NonNull FrameLayout flVideo,
      @NonNull ImageButton imagePlay, @NonNull ImageView imageThumbnail,
      @NonNull SimpleRatingBar srbRatingBar, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvReviewsCount, @NonNull StatusView tvStatus) {
    this.rootView = rootView;
    this.ccbButtons = ccbButtons;
    this.clContent = clContent;
    this.faAvatar = faAvatar;
    this.flVideo = flVideo;
    this.imagePlay = imagePlay;
    this.imageThumbnail = imageThumbnail;
    this.srbRatingBar = srbRatingBar;
    this.tvCategory = tvCategory;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvReviewsCount = tvReviewsCount;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvisorsExpertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorsExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's LayoutParams here. Attaching is a separate
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_advisors_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorsExpertBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.ccbButtons;
      CallChatButtons ccbButtons = ViewBindings.findChildViewById(rootView, id);
      if (ccbButtons == null) {
        break missingId;
      }

      id = R.id.clContent;
      // clContent is searched among the root's descendants rather than taken from the root, so the
      // layout must contain a nested ConstraintLayout with this id.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.faAvatar;
      FlaggedAvatar faAvatar = ViewBindings.findChildViewById(rootView, id);
      if (faAvatar == null) {
        break missingId;
      }

      id = R.id.flVideo;
      // flVideo, imagePlay and imageThumbnail are all required. If the layout lacks flVideo, id is
      // R.id.flVideo at the break and the later ids are never checked.
      FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
      if (flVideo == null) {
        break missingId;
      }

      // The layout ids here are image_play and image_thumbnail, while the fields are camelCase.
      // The exception names the layout id, e.g. "com.pellatro:id/image_play".
      id = R.id.image_play;
      ImageButton imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.srbRatingBar;
      SimpleRatingBar srbRatingBar = ViewBindings.findChildViewById(rootView, id);
      // A view with this id that is not a SimpleRatingBar fails the generic assignment with
      // ClassCastException rather than a missing-view error.
      if (srbRatingBar == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReviewsCount;
      AppCompatTextView tvReviewsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewsCount == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      StatusView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast happens only here, after all twelve lookups, so a root of another type
      // throws ClassCastException once every child has been found.
      return new ItemAdvisorsExpertBinding((ConstraintLayout) rootView, ccbButtons, clContent,
          faAvatar, flVideo, imagePlay, imageThumbnail, srbRatingBar, tvCategory, tvDescription,
          tvName, tvReviewsCount, tvStatus);
    }
    // id keeps the last value assigned before the break, for example R.id.tvReviewsCount when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
