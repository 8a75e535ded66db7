/*
 * Binds R.layout.activity_coupon_details. bind finds six child views by id, in a fixed order,
 * under a RelativeLayout root, and builds the object only when all resolve. Otherwise it raises a
 * NullPointerException naming the first missing id. The root is exposed twice, through getRoot and
 * the public field main, both the same object.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;
import com.pellatro.views.CallChatButtons;
import com.pellatro.views.CouponView;

public final class ActivityCouponDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDepositRedeem;

  @NonNull
  public final CouponView couponView;

  @NonNull
  public final CardView details;

  @NonNull
  public final CallChatButtons expertsButtons;

  /**
   * The same object as rootView: bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvDescription;

  /**
   * btnDepositRedeem and tvDescription are both TextViews, so the argument order must track the
   * call in bind exactly; a swap would still compile.
   */
  private ActivityCouponDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnDepositRedeem, @NonNull CouponView couponView,
      @NonNull CardView details, @NonNull CallChatButtons expertsButtons,
      @NonNull RelativeLayout main, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.btnDepositRedeem = btnDepositRedeem;
    this.couponView = couponView;
    this.details = details;
    this.expertsButtons = expertsButtons;
    this.main = main;
    this.pbProgress = pbProgress;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds by hand when asked, so bind receives the layout root. parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityCouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coupon_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_deposit_redeem;
      // Whatever view carries this id must be a TextView or subclass, or the assignment throws
      // ClassCastException.
      TextView btnDepositRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnDepositRedeem == null) {
        break missingId;
      }

      id = R.id.coupon_view;
      CouponView couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.details;
      CardView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.experts_buttons;
      CallChatButtons expertsButtons = ViewBindings.findChildViewById(rootView, id);
      if (expertsButtons == null) {
        break missingId;
      }

      // Taken from the root by cast, since the child search skips the root. id is left unchanged,
      // so a later failure is still reported by its own id.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new ActivityCouponDetailsBinding((RelativeLayout) rootView, btnDepositRedeem,
          couponView, details, expertsButtons, main, pbProgress, tvDescription);
    }
    // After a break, id holds the failing lookup's id. For example, with pb_progress absent the
    // message ends in id/pb_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
