/*
 * Binds a settings card layout to sixteen typed view fields, including clickable LinearLayout
 * rows, two SwitchCompat toggles, an EditText with a Button, a ConstraintLayout with images and
 * text. The inflate overloads create the view tree and hand its root to bind. bind resolves the
 * children one id at a time in declaration order. A binding is produced only if all sixteen are
 * present; otherwise the first missing id is reported through a NullPointerException and the rest
 * are skipped.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

/**
 * Every field is final and set once in the private constructor. A binding therefore always refers
 * to the tree it was created from, and a fresh inflate gives a new binding.
 */
public final class LayoutExpertsLanguageAutoreplySettingsBinding implements ViewBinding {
  /**
   * The card root, returned by getRoot as a CardView without a further cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnSet;

  @NonNull
  public final LinearLayout buttonEditAutoreply;

  @NonNull
  public final LinearLayout buttonEditLanguage;

  @NonNull
  public final LinearLayout buttonEditPhone;

  @NonNull
  public final ConstraintLayout clLegal;

  @NonNull
  public final EditText etHost;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivLegal;

  @NonNull
  public final ImageView ivLegalArrow;

  @NonNull
  public final LinearLayout layoutDev;

  @NonNull
  public final LinearLayout layoutPin;

  /**
   * Declared as SwitchCompat, so a plain framework Switch with the same id would fail the
   * assignment cast in bind rather than being bound.
   */
  @NonNull
  public final SwitchCompat switchAutoreply;

  @NonNull
  public final SwitchCompat switchPin;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView tvLegal;

  /**
   * Trusts bind to supply sixteen non-null children in this exact order, since it checks nothing
   * itself.
   */
  private LayoutExpertsLanguageAutoreplySettingsBinding(@NonNull CardView rootView,
      @NonNull Button btnSet, @NonNull LinearLayout buttonEditAutoreply,
      @NonNull LinearLayout buttonEditLanguage, @NonNull LinearLayout buttonEditPhone,
      @NonNull ConstraintLayout clLegal, @NonNull EditText etHost, @NonNull ImageView imageView2,
      @NonNull ImageView ivLegal, @NonNull ImageView ivLegalArrow, @NonNull LinearLayout layoutDev,
      @NonNull LinearLayout layoutPin, @NonNull SwitchCompat switchAutoreply,
      @NonNull SwitchCompat switchPin, @NonNull TextView textLanguage,
      @NonNull TextView textPhoneNumber, @NonNull TextView tvLegal) {
    this.rootView = rootView;
    this.btnSet = btnSet;
    this.buttonEditAutoreply = buttonEditAutoreply;
    this.buttonEditLanguage = buttonEditLanguage;
    this.buttonEditPhone = buttonEditPhone;
    this.clLegal = clLegal;
    this.etHost = etHost;
    this.imageView2 = imageView2;
    this.ivLegal = ivLegal;
    this.ivLegalArrow = ivLegalArrow;
    this.layoutDev = layoutDev;
    this.layoutPin = layoutPin;
    this.switchAutoreply = switchAutoreply;
    this.switchPin = switchPin;
    this.textLanguage = textLanguage;
    this.textPhoneNumber = textPhoneNumber;
    this.tvLegal = tvLegal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpertsLanguageAutoreplySettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpertsLanguageAutoreplySettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is this layout's CardView root and not
    // parent. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_experts_language_autoreply_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpertsLanguageAutoreplySettingsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // The block exits early on the first null lookup, leaving id set to the view that failed. For
    // example, if both switch_pin and tvLegal are missing, switch_pin is checked thirteenth, the
    // search stops there, and only switch_pin is named.
    missingId: {
      id = R.id.btn_set;
      Button btnSet = ViewBindings.findChildViewById(rootView, id);
      if (btnSet == null) {
        break missingId;
      }

      id = R.id.button_edit_autoreply;
      LinearLayout buttonEditAutoreply = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditAutoreply == null) {
        break missingId;
      }

      id = R.id.button_edit_language;
      LinearLayout buttonEditLanguage = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditLanguage == null) {
        break missingId;
      }

      id = R.id.button_edit_phone;
      LinearLayout buttonEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditPhone == null) {
        break missingId;
      }

      // Lookups cover the views below rootView, not rootView itself, so each id must belong to a
      // descendant of the card.
      id = R.id.clLegal;
      ConstraintLayout clLegal = ViewBindings.findChildViewById(rootView, id);
      if (clLegal == null) {
        break missingId;
      }

      id = R.id.et_host;
      EditText etHost = ViewBindings.findChildViewById(rootView, id);
      if (etHost == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ivLegal;
      ImageView ivLegal = ViewBindings.findChildViewById(rootView, id);
      if (ivLegal == null) {
        break missingId;
      }

      id = R.id.ivLegalArrow;
      ImageView ivLegalArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLegalArrow == null) {
        break missingId;
      }

      id = R.id.layout_dev;
      LinearLayout layoutDev = ViewBindings.findChildViewById(rootView, id);
      if (layoutDev == null) {
        break missingId;
      }

      id = R.id.layout_pin;
      LinearLayout layoutPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      id = R.id.switch_autoreply;
      // Each SwitchCompat lookup is cast at assignment. A view of a different class with this id
      // throws ClassCastException instead of breaking out.
      SwitchCompat switchAutoreply = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoreply == null) {
        break missingId;
      }

      id = R.id.switch_pin;
      SwitchCompat switchPin = ViewBindings.findChildViewById(rootView, id);
      if (switchPin == null) {
        break missingId;
      }

      id = R.id.text_language;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvLegal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed. If the layout root is not a CardView, the
      // cast throws ClassCastException.
      return new LayoutExpertsLanguageAutoreplySettingsBinding((CardView) rootView, btnSet,
          buttonEditAutoreply, buttonEditLanguage, buttonEditPhone, clLegal, etHost, imageView2,
          ivLegal, ivLegalArrow, layoutDev, layoutPin, switchAutoreply, switchPin, textLanguage,
          textPhoneNumber, tvLegal);
    }
    // Converts the id left by the break into its full resource name for the error text, so the
    // message points at the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
