/*
 * Binds the views of the item_advisors_card_large layout to typed final fields, so callers reach
 * them without repeated lookups. Instances come only from the static methods: inflate turns the
 * layout into views and hands the root to bind, and bind looks up each required child by id and
 * passes them all to the private constructor. Lookups run in a fixed order and stop at the first
 * missing id, which ends in an exception naming that id rather than a binding with a null field.
 * The instance holds no other state and does no work after construction.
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
import com.pellatro.views.StatusView;

public final class ItemAdvisorsCardLargeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind requires the root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButtons;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of looking
   * up a child for it.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivCall;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageButton ivFavorite;

  @NonNull
  public final AppCompatImageView ivFlagFirst;

  @NonNull
  public final AppCompatImageView ivFlagFiveth;

  @NonNull
  public final AppCompatImageView ivFlagFourth;

  @NonNull
  public final AppCompatImageView ivFlagSecond;

  @NonNull
  public final AppCompatImageView ivFlagThird;

  @NonNull
  public final AppCompatImageButton ivPlayVideo;

  @NonNull
  public final StatusView svStatus;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvChatPrice;

  @NonNull
  public final AppCompatTextView tvChatSalePrice;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvFrom;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReadings;

  @NonNull
  public final AppCompatTextView tvReadingsValue;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ItemAdvisorsCardLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButtons, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivCall,
      @NonNull AppCompatImageView ivChat, @NonNull AppCompatImageButton ivFavorite,
      @NonNull AppCompatImageView ivFlagFirst, @NonNull AppCompatImageView ivFlagFiveth,
      @NonNull AppCompatImageView ivFlagFourth, @NonNull AppCompatImageView ivFlagSecond,
      @NonNull AppCompatImageView ivFlagThird, @NonNull AppCompatImageButton ivPlayVideo,
      @NonNull StatusView svStatus, @NonNull AppCompatTextView tvCategory,
      @NonNull AppCompatTextView tvChatPrice, @NonNull AppCompatTextView tvChatSalePrice,
      @NonNull AppCompatTextView tvDiscount, @NonNull AppCompatTextView tvFrom,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvReadings,
      @NonNull AppCompatTextView tvReadingsValue) {
    this.rootView = rootView;
    this.clButtons = clButtons;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivCall = ivCall;
    this.ivChat = ivChat;
    this.ivFavorite = ivFavorite;
    this.ivFlagFirst = ivFlagFirst;
    this.ivFlagFiveth = ivFlagFiveth;
    this.ivFlagFourth = ivFlagFourth;
    this.ivFlagSecond = ivFlagSecond;
    this.ivFlagThird = ivFlagThird;
    this.ivPlayVideo = ivPlayVideo;
    this.svStatus = svStatus;
    this.tvCategory = tvCategory;
    this.tvChatPrice = tvChatPrice;
    this.tvChatSalePrice = tvChatSalePrice;
    this.tvDiscount = tvDiscount;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
    this.tvReadings = tvReadings;
    this.tvReadingsValue = tvReadingsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvisorsCardLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes from the XML are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorsCardLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root;
    // attaching is left false here and done separately below.
    View root = inflater.inflate(R.layout.item_advisors_card_large, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout missing any required id fails here as well.
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorsCardLargeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the missing one, which
    // the code after the block reports.
    int id;
    // Each lookup that returns null breaks out of this labelled block, skipping the constructor
    // and falling through to the throw below.
    missingId: {
      id = R.id.clButtons;
      ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view error.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      // findChildViewById is generic, so the view type comes from the assigned variable; a view
      // found under this id but of another type fails with a ClassCastException at this
      // assignment.
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivCall;
      AppCompatImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivChat;
      AppCompatImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      AppCompatImageButton ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivFlagFirst;
      AppCompatImageView ivFlagFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagFirst == null) {
        break missingId;
      }

      id = R.id.ivFlagFiveth;
      AppCompatImageView ivFlagFiveth = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagFiveth == null) {
        break missingId;
      }

      id = R.id.ivFlagFourth;
      AppCompatImageView ivFlagFourth = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagFourth == null) {
        break missingId;
      }

      id = R.id.ivFlagSecond;
      AppCompatImageView ivFlagSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagSecond == null) {
        break missingId;
      }

      id = R.id.ivFlagThird;
      AppCompatImageView ivFlagThird = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagThird == null) {
        break missingId;
      }

      id = R.id.ivPlayVideo;
      AppCompatImageButton ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.svStatus;
      StatusView svStatus = ViewBindings.findChildViewById(rootView, id);
      if (svStatus == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      AppCompatTextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvChatPrice;
      AppCompatTextView tvChatPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPrice == null) {
        break missingId;
      }

      id = R.id.tvChatSalePrice;
      AppCompatTextView tvChatSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvChatSalePrice == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      AppCompatTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      AppCompatTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReadings;
      AppCompatTextView tvReadings = ViewBindings.findChildViewById(rootView, id);
      if (tvReadings == null) {
        break missingId;
      }

      id = R.id.tvReadingsValue;
      AppCompatTextView tvReadingsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingsValue == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is passed twice, once as rootView
      // and once as clContainer.
      return new ItemAdvisorsCardLargeBinding((ConstraintLayout) rootView, clButtons, clContainer,
          ivAvatar, ivCall, ivChat, ivFavorite, ivFlagFirst, ivFlagFiveth, ivFlagFourth,
          ivFlagSecond, ivFlagThird, ivPlayVideo, svStatus, tvCategory, tvChatPrice, tvChatSalePrice,
          tvDiscount, tvFrom, tvName, tvReadings, tvReadingsValue);
    }
    // Example: if ivFlagFiveth is absent, the nine lookups before it succeed, the block breaks
    // with id set to R.id.ivFlagFiveth, and the message ends with that id's full resource name;
    // the views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
