/*
 * Gives typed access to the views of the fragment_free_readings layout, whose root is a
 * ScrollView. Both inflate overloads inflate the layout and pass the root to bind, which finds
 * each required child by id, casts the root and builds an immutable holder. A missing child ends
 * in a NullPointerException that names it. Callers then use getRoot as the content view and the
 * public fields to reach the buttons, texts and the promo code input.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * The constructor is private, so instances come only from bind, and every field is set once with a
 * view that was already checked against null.
 */
public final class FragmentFreeReadingsBinding implements ViewBinding {
  /**
   * The same view that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonFacebookInvite;

  @NonNull
  public final MaterialButton buttonShareCode;

  @NonNull
  public final TextView copyInviteLink;

  @NonNull
  public final LinearLayout promoCodeContainer;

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

  private FragmentFreeReadingsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonFacebookInvite, @NonNull MaterialButton buttonShareCode,
      @NonNull TextView copyInviteLink, @NonNull LinearLayout promoCodeContainer,
      @NonNull TextView textFreeReadings, @NonNull TextView textFreeReadingsTitle,
      @NonNull AppCompatEditText textPromoCode, @NonNull TextView textShare,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonFacebookInvite = buttonFacebookInvite;
    this.buttonShareCode = buttonShareCode;
    this.copyInviteLink = copyInviteLink;
    this.promoCodeContainer = promoCodeContainer;
    this.textFreeReadings = textFreeReadings;
    this.textFreeReadingsTitle = textFreeReadingsTitle;
    this.textPromoCode = textPromoCode;
    this.textShare = textShare;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFreeReadingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeReadingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so that the parent only supplies layout params; attaching here would
    // make the inflater return the parent instead of the inflated root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_free_readings, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeReadingsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its id.
    int id;
    // Any break out of this label skips the return below, leaving id holding the lookup that
    // failed.
    missingId: {
      id = R.id.button_facebook_invite;
      // ViewBindings.findChildViewById searches beneath the root and gives null when no view
      // carries that id.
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

      id = R.id.promo_code_container;
      LinearLayout promoCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeContainer == null) {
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

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast assumes the root is the layout's ScrollView; any other root type throws
      // ClassCastException here, after all children were found.
      return new FragmentFreeReadingsBinding((ScrollView) rootView, buttonFacebookInvite,
          buttonShareCode, copyInviteLink, promoCodeContainer, textFreeReadings,
          textFreeReadingsTitle, textPromoCode, textShare, textView);
    }
    // For example, if text_promo_code is absent, id still holds R.id.text_promo_code, and the
    // message ends with its full resource name in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
