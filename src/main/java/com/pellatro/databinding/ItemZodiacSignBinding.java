/*
 * Wraps the item_zodiac_sign layout, a LinearLayout holding a sign icon, a sign text and a date
 * text, in typed public fields. inflate creates the view, attaches it on request and calls bind.
 * bind casts the root, then looks up three children in order and throws at the first one missing.
 * The root is also exposed as the content field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

public final class ItemZodiacSignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it in both positions.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView icSign;

  @NonNull
  public final TextView sign;

  @NonNull
  public final TextView textDate;

  private ItemZodiacSignBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView icSign, @NonNull TextView sign, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.content = content;
    this.icSign = icSign;
    this.sign = sign;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZodiacSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZodiacSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent is done by hand below, so the inflater always returns the item root.
    View root = inflater.inflate(R.layout.item_zodiac_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZodiacSignBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // ClassCastException here, before any lookup, if the root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      // If both ic_sign and sign are missing, the error names ic_sign, because it is checked
      // first.
      id = R.id.ic_sign;
      ImageView icSign = ViewBindings.findChildViewById(rootView, id);
      if (icSign == null) {
        break missingId;
      }

      id = R.id.sign;
      TextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // Reached only when ic_sign, sign and text_date all resolve.
      return new ItemZodiacSignBinding((LinearLayout) rootView, content, icSign, sign, textDate);
    }
    // Names the missing child in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
