/*
 * Binds the views of the mandatory sign-up fragment layout to typed, final fields so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind finds each required child by id and hands them all to the private constructor.
 * bind can also be called directly on a tree that was inflated elsewhere. An instance holds
 * references into exactly one inflated tree and never reassigns them.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;

public final class FragmentMandatorySignUpBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind obtains it by casting the view it was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSignInSignUp;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final AppCompatImageView icIcon;

  @NonNull
  public final RelativeLayout llSignInSignUpLabels;

  @NonNull
  public final RecyclerView rvTips;

  @NonNull
  public final AppCompatTextView signInLabel;

  @NonNull
  public final AppCompatTextView tvCreateNewAccount;

  @NonNull
  public final AppCompatTextView tvScreenTitle;

  @NonNull
  public final AppCompatTextView tvSignIn;

  private FragmentMandatorySignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSignInSignUp, @NonNull ConstraintLayout clContainer,
      @NonNull AppCompatImageView icClose, @NonNull AppCompatImageView icIcon,
      @NonNull RelativeLayout llSignInSignUpLabels, @NonNull RecyclerView rvTips,
      @NonNull AppCompatTextView signInLabel, @NonNull AppCompatTextView tvCreateNewAccount,
      @NonNull AppCompatTextView tvScreenTitle, @NonNull AppCompatTextView tvSignIn) {
    this.rootView = rootView;
    this.btnSignInSignUp = btnSignInSignUp;
    this.clContainer = clContainer;
    this.icClose = icClose;
    this.icIcon = icIcon;
    this.llSignInSignUpLabels = llSignInSignUpLabels;
    this.rvTips = rvTips;
    this.signInLabel = signInLabel;
    this.tvCreateNewAccount = tvCreateNewAccount;
    this.tvScreenTitle = tvScreenTitle;
    this.tvSignIn = tvSignIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMandatorySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMandatorySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so the parent only supplies
    // layout params during inflation; with attachToParent true the parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mandatory_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMandatorySignUpBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the failing id, so
    // the code after the block knows which view is missing; a full success returns from inside the
    // block and never reaches the throw.
    missingId: {
      id = R.id.btnSignInSignUp;
      MaterialButton btnSignInSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInSignUp == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks beneath
      // rootView and does not match rootView itself; a root of another type throws
      // ClassCastException here, only after the button lookup has succeeded.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.icClose;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.icIcon;
      AppCompatImageView icIcon = ViewBindings.findChildViewById(rootView, id);
      if (icIcon == null) {
        break missingId;
      }

      id = R.id.llSignInSignUpLabels;
      RelativeLayout llSignInSignUpLabels = ViewBindings.findChildViewById(rootView, id);
      if (llSignInSignUpLabels == null) {
        break missingId;
      }

      id = R.id.rvTips;
      RecyclerView rvTips = ViewBindings.findChildViewById(rootView, id);
      if (rvTips == null) {
        break missingId;
      }

      id = R.id.signInLabel;
      AppCompatTextView signInLabel = ViewBindings.findChildViewById(rootView, id);
      if (signInLabel == null) {
        break missingId;
      }

      id = R.id.tvCreateNewAccount;
      AppCompatTextView tvCreateNewAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateNewAccount == null) {
        break missingId;
      }

      id = R.id.tvScreenTitle;
      AppCompatTextView tvScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreenTitle == null) {
        break missingId;
      }

      id = R.id.tvSignIn;
      AppCompatTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      return new FragmentMandatorySignUpBinding((ConstraintLayout) rootView, btnSignInSignUp,
          clContainer, icClose, icIcon, llSignInSignUpLabels, rvTips, signInLabel,
          tvCreateNewAccount, tvScreenTitle, tvSignIn);
    }
    // Example: if icIcon is absent, id is still R.id.icIcon, so the message is "Missing required
    // view with ID: " followed by a name of the form package:id/icIcon, and the lookups after
    // icIcon are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
