/*
 * Binds the views of the item_advisors_card_medium layout to typed final fields: three flag views
 * and an ivPlusIcon view, where the large card binding in this document has five flags and no plus
 * icon. inflate builds the view tree and passes its root to bind, which finds each required child
 * by id in a fixed order and only then calls the private constructor. A missing child stops the
 * lookups at once and raises an exception naming its id, so a returned binding never holds a null
 * field. Apart from the views it stores, the instance keeps no state.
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

public final class ItemAdvisorsCardMediumBinding implements ViewBinding {
  /**
   * Root view handed out by getRoot; bind casts the given view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButtons;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching for a child.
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
  public final AppCompatImageView ivFlagSecond;

  @NonNull
  public final AppCompatImageView ivFlagThird;

  @NonNull
  public final AppCompatImageButton ivPlayVideo;

  @NonNull
  public final AppCompatImageView ivPlusIcon;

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
   * Only bind calls this, after every lookup has returned a view, so none of the stored references
   * are null.
   */
  private ItemAdvisorsCardMediumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButtons, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivCall,
      @NonNull AppCompatImageView ivChat, @NonNull AppCompatImageButton ivFavorite,
      @NonNull AppCompatImageView ivFlagFirst, @NonNull AppCompatImageView ivFlagSecond,
      @NonNull AppCompatImageView ivFlagThird, @NonNull AppCompatImageButton ivPlayVideo,
      @NonNull AppCompatImageView ivPlusIcon, @NonNull StatusView svStatus,
      @NonNull AppCompatTextView tvCategory, @NonNull AppCompatTextView tvChatPrice,
      @NonNull AppCompatTextView tvChatSalePrice, @NonNull AppCompatTextView tvDiscount,
      @NonNull AppCompatTextView tvFrom, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvReadings, @NonNull AppCompatTextView tvReadingsValue) {
    this.rootView = rootView;
    this.clButtons = clButtons;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivCall = ivCall;
    this.ivChat = ivChat;
    this.ivFavorite = ivFavorite;
    this.ivFlagFirst = ivFlagFirst;
    this.ivFlagSecond = ivFlagSecond;
    this.ivFlagThird = ivFlagThird;
    this.ivPlayVideo = ivPlayVideo;
    this.ivPlusIcon = ivPlusIcon;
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
  public static ItemAdvisorsCardMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are ignored and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorsCardMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at this point, even when parent is given; the parent only supplies
    // layout params, and adding the view is done by the step below.
    View root = inflater.inflate(R.layout.item_advisors_card_medium, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent here throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Both inflate overloads finish in bind, so a layout lacking a required id fails here too.
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorsCardMediumBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id that was not found.
    int id;
    // A null from any lookup leaves this labelled block early, so the constructor is skipped and
    // control reaches the throw after the block.
    missingId: {
      id = R.id.clButtons;
      ConstraintLayout clButtons = ViewBindings.findChildViewById(rootView, id);
      if (clButtons == null) {
        break missingId;
      }

      // The root is cast directly, not searched for; a root of another type fails here with
      // ClassCastException instead of the missing-view message.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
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

      id = R.id.ivPlusIcon;
      // Only this layout's binding requires ivPlusIcon; a medium card layout without it fails at
      // this point, after the nine lookups before it succeeded.
      AppCompatImageView ivPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusIcon == null) {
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

      // Reached only if all nineteen lookups found a view; the root fills both rootView and
      // clContainer.
      return new ItemAdvisorsCardMediumBinding((ConstraintLayout) rootView, clButtons, clContainer,
          ivAvatar, ivCall, ivChat, ivFavorite, ivFlagFirst, ivFlagSecond, ivFlagThird, ivPlayVideo,
          ivPlusIcon, svStatus, tvCategory, tvChatPrice, tvChatSalePrice, tvDiscount, tvFrom, tvName,
          tvReadings, tvReadingsValue);
    }
    // Example: if tvDiscount cannot be found, id still equals R.id.tvDiscount after the break, and
    // the exception message ends with that id's full resource name; the views found earlier are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
