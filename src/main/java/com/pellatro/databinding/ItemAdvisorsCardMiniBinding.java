/*
 * Binds the item_advisors_card_mini layout to typed fields. inflate builds the view tree,
 * optionally adds it to a parent, and hands the root to bind. bind looks up ten children by id in
 * order, stops at the first one that is absent and throws with its resource name; otherwise it
 * passes every view to the private constructor. The ConstraintLayout root also serves as
 * clContainer, so both fields refer to the same object. After construction the binding only holds
 * references, which callers read through the public fields and getRoot.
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
import com.pellatro.views.StatusView;

public final class ItemAdvisorsCardMiniBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivChat;

  @NonNull
  public final AppCompatImageView ivPlayVideo;

  @NonNull
  public final StatusView svStatus;

  @NonNull
  public final AppCompatTextView tvChatPrice;

  @NonNull
  public final AppCompatTextView tvChatSalePrice;

  @NonNull
  public final AppCompatTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvReadings;

  @NonNull
  public final AppCompatTextView tvReadingsValue;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field arrives
   * non-null.
   */
  private ItemAdvisorsCardMiniBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivChat, @NonNull AppCompatImageView ivPlayVideo,
      @NonNull StatusView svStatus, @NonNull AppCompatTextView tvChatPrice,
      @NonNull AppCompatTextView tvChatSalePrice, @NonNull AppCompatTextView tvDiscount,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvReadings,
      @NonNull AppCompatTextView tvReadingsValue) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivAvatar = ivAvatar;
    this.ivChat = ivChat;
    this.ivPlayVideo = ivPlayVideo;
    this.svStatus = svStatus;
    this.tvChatPrice = tvChatPrice;
    this.tvChatSalePrice = tvChatSalePrice;
    this.tvDiscount = tvDiscount;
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
  public static ItemAdvisorsCardMiniBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from XML get no parent-derived LayoutParams,
    // and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvisorsCardMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to parent
    // without adding the view. Attaching happens in the next step, so attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_advisors_card_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemAdvisorsCardMiniBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The root itself is taken as clContainer; a top element that is not a ConstraintLayout
      // throws ClassCastException here, before any lookup.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      // findChildViewById yields null when no descendant has the id. The inferred generic type
      // means a view of another class fails this assignment with ClassCastException instead of
      // breaking out.
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Lookups run in field order, so the first absent id wins: with ivChat and tvName both
      // absent, id is left at R.id.ivChat and that name is reported.
      id = R.id.ivChat;
      AppCompatImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivPlayVideo;
      AppCompatImageView ivPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayVideo == null) {
        break missingId;
      }

      id = R.id.svStatus;
      StatusView svStatus = ViewBindings.findChildViewById(rootView, id);
      if (svStatus == null) {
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

      // Reached only when all ten lookups have found a view.
      return new ItemAdvisorsCardMiniBinding((ConstraintLayout) rootView, clContainer, ivAvatar,
          ivChat, ivPlayVideo, svStatus, tvChatPrice, tvChatSalePrice, tvDiscount, tvName,
          tvReadings, tvReadingsValue);
    }
    // getResourceName gives the package:type/entry form, e.g. "com.pellatro:id/ivChat" when
    // ivChat is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
