/*
 * Holds the views of the activity_coupon layout under a RelativeLayout root. inflate creates the
 * tree, and bind resolves the button, the header image and two text views by id, failing on the
 * first one that is absent. The root is exposed twice, through getRoot() and through the main
 * field, and both refer to the same object.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pellatro.R;

public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imageHeader;

  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  private ActivityCouponBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView imageHeader, @NonNull RelativeLayout main, @NonNull TextView textMessage,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.imageHeader = imageHeader;
    this.main = main;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned view as
    // the inflated layout itself rather than the parent, and bind needs that view for its cast.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block
    // and its resource name is reported below.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.image_header;
      ImageView imageHeader = rootView.findViewById(id);
      if (imageHeader == null) {
        break missingId;
      }

      // main is taken from the root directly instead of being searched by id, so id is not updated
      // here, and a later miss still reports the view that follows.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.text_message;
      TextView textMessage = rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ActivityCouponBinding((RelativeLayout) rootView, btnOk, imageHeader, main,
          textMessage, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if btn_ok and image_header exist but text_message does not, the message ends
    // with the text_message resource name, and text_title is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
