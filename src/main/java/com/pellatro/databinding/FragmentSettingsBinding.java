/*
 * Binds the fragment_settings layout, whose root is a NestedScrollView, to nineteen typed child
 * references: row containers, switches, images and text views. The two inflate overloads funnel
 * into bind. bind looks up each child by resource id in declaration order, fails on the first
 * absent one, and only then calls the private constructor, which copies the references into public
 * final fields. The binding holds no other state, so a caller may keep it for as long as the views
 * live and read fields directly instead of calling findViewById.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. It is typed NestedScrollView because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Field names are camel-case forms of the layout ids used in bind; for example,
   * button_edit_environment becomes buttonEditEnvironment, while ids already in camel case, such
   * as clLegal, keep their spelling.
   */
  @NonNull
  public final LinearLayout buttonEditEnvironment;

  @NonNull
  public final LinearLayout buttonEditLanguage;

  @NonNull
  public final LinearLayout buttonEditPhone;

  @NonNull
  public final LinearLayout buttonZodiacSign;

  @NonNull
  public final ConstraintLayout clLegal;

  @NonNull
  public final ImageView imageSign;

  /**
   * Named after the imageView2 id exactly as it appears in the layout, with no conversion.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivLegal;

  @NonNull
  public final ImageView ivLegalArrow;

  @NonNull
  public final LinearLayout layoutHoroscopeNotification;

  @NonNull
  public final LinearLayout layoutPin;

  @NonNull
  public final SwitchCompat switchHoroscopeNotifications;

  @NonNull
  public final SwitchCompat switchPin;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView textSign;

  @NonNull
  public final TextView textZodiacSign;

  @NonNull
  public final TextView tvLegal;

  /**
   * A TextView found under the user_id id, not an identifier value; anything shown in it must be
   * set through its text.
   */
  @NonNull
  public final TextView userId;

  /**
   * Only bind calls this, after checking all nineteen views for null. The argument order must
   * match the order of the fields that bind passes in, because several neighbouring parameters
   * share a type and a swap would still compile.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout buttonEditEnvironment, @NonNull LinearLayout buttonEditLanguage,
      @NonNull LinearLayout buttonEditPhone, @NonNull LinearLayout buttonZodiacSign,
      @NonNull ConstraintLayout clLegal, @NonNull ImageView imageSign,
      @NonNull ImageView imageView2, @NonNull ImageView ivLegal, @NonNull ImageView ivLegalArrow,
      @NonNull LinearLayout layoutHoroscopeNotification, @NonNull LinearLayout layoutPin,
      @NonNull SwitchCompat switchHoroscopeNotifications, @NonNull SwitchCompat switchPin,
      @NonNull TextView textLanguage, @NonNull TextView textPhoneNumber,
      @NonNull TextView textSign, @NonNull TextView textZodiacSign, @NonNull TextView tvLegal,
      @NonNull TextView userId) {
    this.rootView = rootView;
    this.buttonEditEnvironment = buttonEditEnvironment;
    this.buttonEditLanguage = buttonEditLanguage;
    this.buttonEditPhone = buttonEditPhone;
    this.buttonZodiacSign = buttonZodiacSign;
    this.clLegal = clLegal;
    this.imageSign = imageSign;
    this.imageView2 = imageView2;
    this.ivLegal = ivLegal;
    this.ivLegalArrow = ivLegalArrow;
    this.layoutHoroscopeNotification = layoutHoroscopeNotification;
    this.layoutPin = layoutPin;
    this.switchHoroscopeNotifications = switchHoroscopeNotifications;
    this.switchPin = switchPin;
    this.textLanguage = textLanguage;
    this.textPhoneNumber = textPhoneNumber;
    this.textSign = textSign;
    this.textZodiacSign = textZodiacSign;
    this.tvLegal = tvLegal;
    this.userId = userId;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller adds getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from attaching, so the returned view is the NestedScrollView
    // root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching by hand needs a non-null parent; true with null throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id for the error message.
    int id;
    // A missing view exits this block early with id still set to the id that failed. The code
    // after the block is reached only in that case.
    missingId: {
      id = R.id.button_edit_environment;
      // The lookup covers descendants of rootView, and the result is returned as whatever type the
      // local variable declares, so a view of another class under this id fails with
      // ClassCastException rather than taking the missing-view path.
      LinearLayout buttonEditEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditEnvironment == null) {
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

      id = R.id.button_zodiac_sign;
      LinearLayout buttonZodiacSign = ViewBindings.findChildViewById(rootView, id);
      if (buttonZodiacSign == null) {
        break missingId;
      }

      id = R.id.clLegal;
      ConstraintLayout clLegal = ViewBindings.findChildViewById(rootView, id);
      if (clLegal == null) {
        break missingId;
      }

      id = R.id.image_sign;
      ImageView imageSign = ViewBindings.findChildViewById(rootView, id);
      if (imageSign == null) {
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

      id = R.id.layout_horoscope_notification;
      LinearLayout layoutHoroscopeNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutHoroscopeNotification == null) {
        break missingId;
      }

      id = R.id.layout_pin;
      LinearLayout layoutPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      id = R.id.switch_horoscope_notifications;
      SwitchCompat switchHoroscopeNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchHoroscopeNotifications == null) {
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

      id = R.id.text_sign;
      TextView textSign = ViewBindings.findChildViewById(rootView, id);
      if (textSign == null) {
        break missingId;
      }

      id = R.id.text_zodiac_sign;
      TextView textZodiacSign = ViewBindings.findChildViewById(rootView, id);
      if (textZodiacSign == null) {
        break missingId;
      }

      id = R.id.tvLegal;
      TextView tvLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvLegal == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast fails with ClassCastException if
      // the root is not a NestedScrollView.
      return new FragmentSettingsBinding((NestedScrollView) rootView, buttonEditEnvironment,
          buttonEditLanguage, buttonEditPhone, buttonZodiacSign, clLegal, imageSign, imageView2,
          ivLegal, ivLegalArrow, layoutHoroscopeNotification, layoutPin,
          switchHoroscopeNotifications, switchPin, textLanguage, textPhoneNumber, textSign,
          textZodiacSign, tvLegal, userId);
    }
    // Converts the failing id to its full resource name so the exception names the absent view,
    // for example one ending in id/switch_pin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
