/*
 * Inflates or wraps the coupon layout and holds typed references to its root RelativeLayout and
 * five required child views. Either inflate overload creates the view tree and hands it to bind.
 * bind looks up each child by id in a fixed order and builds the binding only when all are found;
 * otherwise it throws, naming the first missing id. The fields are set once in the private
 * constructor, so callers reach the views through these public final fields rather than through
 * repeated lookups.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.ResizableImageView;

public final class ViewCouponBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ResizableImageView couponImage;

  @NonNull
  public final LinearLayout llContainerTextCouponInactive;

  @NonNull
  public final TextView textCouponInactive;

  @NonNull
  public final TextView textExpireDate;

  @NonNull
  public final TextView tvSelectedForSession;

  private ViewCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull ResizableImageView couponImage,
      @NonNull LinearLayout llContainerTextCouponInactive,
      @NonNull TextView textCouponInactive, @NonNull TextView textExpireDate,
      @NonNull TextView tvSelectedForSession) {
    this.rootView = rootView;
    this.couponImage = couponImage;
    this.llContainerTextCouponInactive = llContainerTextCouponInactive;
    this.textCouponInactive = textCouponInactive;
    this.textExpireDate = textExpireDate;
    this.tvSelectedForSession = tvSelectedForSession;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets layout params suited to it. Attachment
    // is left false here and done explicitly below, so one code path serves both attach modes.
    View root = inflater.inflate(R.layout.view_coupon, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.coupon_image;
      ResizableImageView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.ll_container_text_coupon_inactive;
      LinearLayout llContainerTextCouponInactive = ViewBindings.findChildViewById(rootView, id);
      if (llContainerTextCouponInactive == null) {
        break missingId;
      }

      id = R.id.text_coupon_inactive;
      TextView textCouponInactive = ViewBindings.findChildViewById(rootView, id);
      if (textCouponInactive == null) {
        break missingId;
      }

      id = R.id.text_expire_date;
      TextView textExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_selected_for_session;
      TextView tvSelectedForSession = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedForSession == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a RelativeLayout, even when
      // every child was found.
      return new ViewCouponBinding((RelativeLayout) rootView, couponImage,
          llContainerTextCouponInactive, textCouponInactive, textExpireDate, tvSelectedForSession);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
