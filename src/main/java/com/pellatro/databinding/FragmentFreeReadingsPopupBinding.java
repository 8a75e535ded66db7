/*
 * Binds the fragment_free_readings_popup layout, whose root is a RelativeLayout. It carries every
 * field of FragmentFreeReadingsBinding plus two close layouts, an image and the ScrollView itself.
 * Inflation goes through bind, which resolves thirteen required children by id in alphabetical
 * field order, casts the root and stores them in final fields. The first missing child aborts with
 * a NullPointerException that names it. Callers display getRoot and wire listeners on the fields.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;

/**
 * Here the ScrollView is a child held in scrollView, not the root, so code that scrolls must
 * target scrollView rather than getRoot.
 */
public final class FragmentFreeReadingsPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnClose and frClose are separate LinearLayouts with their own ids, and both must exist in the
   * layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout btnClose;

  @NonNull
  public final MaterialButton buttonFacebookInvite;

  @NonNull
  public final MaterialButton buttonShareCode;

  @NonNull
  public final TextView copyInviteLink;

  @NonNull
  public final LinearLayout frClose;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout promoCodeContainer;

  /**
   * Reached through a lookup from the root like the other fields, so it may sit at any depth
   * beneath the RelativeLayout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textFreeReadings;

  @NonNull
  public final TextView textFreeReadingsTitle;

  @NonNull
  public final AppCompatEditText textPromoCode;

  @NonNull
  public final TextView textShare;

  @NonNull
  public final TextView textView;

  private FragmentFreeReadingsPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnClose, @NonNull MaterialButton buttonFacebookInvite,
      @NonNull MaterialButton buttonShareCode, @NonNull TextView copyInviteLink,
      @NonNull LinearLayout frClose, @NonNull ImageView imageView,
      @NonNull LinearLayout promoCodeContainer, @NonNull ScrollView scrollView,
      @NonNull TextView textFreeReadings, @NonNull TextView textFreeReadingsTitle,
      @NonNull AppCompatEditText textPromoCode, @NonNull TextView textShare,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.buttonFacebookInvite = buttonFacebookInvite;
    this.buttonShareCode = buttonShareCode;
    this.copyInviteLink = copyInviteLink;
    this.frClose = frClose;
    this.imageView = imageView;
    this.promoCodeContainer = promoCodeContainer;
    this.scrollView = scrollView;
    this.textFreeReadings = textFreeReadings;
    this.textFreeReadingsTitle = textFreeReadingsTitle;
    this.textPromoCode = textPromoCode;
    this.textShare = textShare;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeReadingsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the popup unattached and without parent-derived layout params; the caller adds
    // getRoot wherever the popup is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeReadingsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the popup root; attaching, if
    // asked, happens on the next line.
    View root = inflater.inflate(R.layout.fragment_free_readings_popup, parent, false);
    if (attachToParent) {
      // Only runs for attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeReadingsPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this block to the throw, with id left at the id that could not
    // be found.
    missingId: {
      // btn_close is checked first, so a layout lacking several views reports this one before the
      // others.
      id = R.id.btn_close;
      LinearLayout btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.button_facebook_invite;
      MaterialButton buttonFacebookInvite = ViewBindings.findChildViewById(rootView, id);
      if (buttonFacebookInvite == null) {
        break missingId;
      }

      id = R.id.button_share_code;
      MaterialButton buttonShareCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareCode == null) {
        break missingId;
      }

      id = R.id.copy_invite_link;
      TextView copyInviteLink = ViewBindings.findChildViewById(rootView, id);
      if (copyInviteLink == null) {
        break missingId;
      }

      id = R.id.fr_close;
      LinearLayout frClose = ViewBindings.findChildViewById(rootView, id);
      if (frClose == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.promo_code_container;
      LinearLayout promoCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_free_readings;
      TextView textFreeReadings = ViewBindings.findChildViewById(rootView, id);
      if (textFreeReadings == null) {
        break missingId;
      }

      id = R.id.text_free_readings_title;
      TextView textFreeReadingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFreeReadingsTitle == null) {
        break missingId;
      }

      id = R.id.text_promo_code;
      AppCompatEditText textPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (textPromoCode == null) {
        break missingId;
      }

      id = R.id.text_share;
      TextView textShare = ViewBindings.findChildViewById(rootView, id);
      if (textShare == null) {
        break missingId;
      }

      // textView is the last lookup; reaching the return means all thirteen children were found.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a root that is not a RelativeLayout, even
      // though every child lookup succeeded.
      return new FragmentFreeReadingsPopupBinding((RelativeLayout) rootView, btnClose,
          buttonFacebookInvite, buttonShareCode, copyInviteLink, frClose, imageView,
          promoCodeContainer, scrollView, textFreeReadings, textFreeReadingsTitle, textPromoCode,
          textShare, textView);
    }
    // For example, if fr_close is missing but btn_close and the three views before it exist, id
    // equals R.id.fr_close and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
