/*
 * Binds the ConstraintLayout named layout_sckeleton to fifteen AppCompatImageView children, all
 * required: three advisor-name images, four avatars, a banner, two coupon images, two large
 * recommended-advisor images and three smaller ones. inflate loads the layout and passes the root
 * to bind. bind first takes the root as content, then resolves the fifteen image IDs one by one
 * and breaks out at the first missing one so that its resource name can be thrown. The constructor
 * stores the results in final public fields, so content and getRoot share one object and the
 * binding never changes after bind returns.
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pellatro.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * a binding therefore exists only when every listed view was found.
 */
public final class LayoutSckeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; it is exposed as a public field next to the image views.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Each image field below is non-null after bind returns, because any null lookup result leads to
   * the exception instead of construction.
   */
  @NonNull
  public final AppCompatImageView ivAdvisorName;

  @NonNull
  public final AppCompatImageView ivAdvisorName2;

  @NonNull
  public final AppCompatImageView ivAdvisorName3;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivAvatar2;

  @NonNull
  public final AppCompatImageView ivAvatar3;

  @NonNull
  public final AppCompatImageView ivAvatar4;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivCouponFirst;

  @NonNull
  public final AppCompatImageView ivCouponSecond;

  @NonNull
  public final AppCompatImageView ivRecommendedAdvisorBigFirst;

  @NonNull
  public final AppCompatImageView ivRecommendedAdvisorBigSecond;

  @NonNull
  public final AppCompatImageView ivRecommendedAdvisorFirst;

  @NonNull
  public final AppCompatImageView ivRecommendedAdvisorSecond;

  @NonNull
  public final AppCompatImageView ivRecommendedAdvisorThird;

  /**
   * Arguments follow the field order, and most share one type, so swapping two image views in the
   * call below would compile but point fields at the wrong views.
   */
  private LayoutSckeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView ivAdvisorName,
      @NonNull AppCompatImageView ivAdvisorName2, @NonNull AppCompatImageView ivAdvisorName3,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivAvatar2,
      @NonNull AppCompatImageView ivAvatar3, @NonNull AppCompatImageView ivAvatar4,
      @NonNull AppCompatImageView ivBanner, @NonNull AppCompatImageView ivCouponFirst,
      @NonNull AppCompatImageView ivCouponSecond,
      @NonNull AppCompatImageView ivRecommendedAdvisorBigFirst,
      @NonNull AppCompatImageView ivRecommendedAdvisorBigSecond,
      @NonNull AppCompatImageView ivRecommendedAdvisorFirst,
      @NonNull AppCompatImageView ivRecommendedAdvisorSecond,
      @NonNull AppCompatImageView ivRecommendedAdvisorThird) {
    this.rootView = rootView;
    this.content = content;
    this.ivAdvisorName = ivAdvisorName;
    this.ivAdvisorName2 = ivAdvisorName2;
    this.ivAdvisorName3 = ivAdvisorName3;
    this.ivAvatar = ivAvatar;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivAvatar4 = ivAvatar4;
    this.ivBanner = ivBanner;
    this.ivCouponFirst = ivCouponFirst;
    this.ivCouponSecond = ivCouponSecond;
    this.ivRecommendedAdvisorBigFirst = ivRecommendedAdvisorBigFirst;
    this.ivRecommendedAdvisorBigSecond = ivRecommendedAdvisorBigSecond;
    this.ivRecommendedAdvisorFirst = ivRecommendedAdvisorFirst;
    this.ivRecommendedAdvisorSecond = ivRecommendedAdvisorSecond;
    this.ivRecommendedAdvisorThird = ivRecommendedAdvisorThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSckeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSckeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that adding to the parent stays under this method's control;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_sckeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSckeletonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked, and id is not yet set.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // Every lookup searches the root's descendants, and the AppCompatImageView type is applied
      // on assignment, so a view with a matching ID but another class throws ClassCastException
      // here rather than breaking out.
      id = R.id.ivAdvisorName;
      AppCompatImageView ivAdvisorName = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvisorName == null) {
        break missingId;
      }

      id = R.id.ivAdvisorName2;
      AppCompatImageView ivAdvisorName2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvisorName2 == null) {
        break missingId;
      }

      id = R.id.ivAdvisorName3;
      AppCompatImageView ivAdvisorName3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvisorName3 == null) {
        break missingId;
      }

      // Checks go through the avatars one to four in order, so if the second and fourth are both
      // absent, only ivAvatar2 is reported.
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatar2;
      AppCompatImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.ivAvatar3;
      AppCompatImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.ivAvatar4;
      AppCompatImageView ivAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar4 == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivCouponFirst;
      AppCompatImageView ivCouponFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponFirst == null) {
        break missingId;
      }

      id = R.id.ivCouponSecond;
      AppCompatImageView ivCouponSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponSecond == null) {
        break missingId;
      }

      // The large recommended-advisor images are resolved before the three smaller ones, which
      // fixes which name is reported when several of these views are absent.
      id = R.id.ivRecommendedAdvisorBigFirst;
      AppCompatImageView ivRecommendedAdvisorBigFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedAdvisorBigFirst == null) {
        break missingId;
      }

      id = R.id.ivRecommendedAdvisorBigSecond;
      AppCompatImageView ivRecommendedAdvisorBigSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedAdvisorBigSecond == null) {
        break missingId;
      }

      id = R.id.ivRecommendedAdvisorFirst;
      AppCompatImageView ivRecommendedAdvisorFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedAdvisorFirst == null) {
        break missingId;
      }

      id = R.id.ivRecommendedAdvisorSecond;
      AppCompatImageView ivRecommendedAdvisorSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedAdvisorSecond == null) {
        break missingId;
      }

      // This is the last of the fifteen checks; reaching the return below means every image view
      // was found.
      id = R.id.ivRecommendedAdvisorThird;
      AppCompatImageView ivRecommendedAdvisorThird = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedAdvisorThird == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter, and the cast succeeds because
      // the same object already passed as content.
      return new LayoutSckeletonBinding((ConstraintLayout) rootView, content, ivAdvisorName,
          ivAdvisorName2, ivAdvisorName3, ivAvatar, ivAvatar2, ivAvatar3, ivAvatar4, ivBanner,
          ivCouponFirst, ivCouponSecond, ivRecommendedAdvisorBigFirst, ivRecommendedAdvisorBigSecond,
          ivRecommendedAdvisorFirst, ivRecommendedAdvisorSecond, ivRecommendedAdvisorThird);
    }
    // id holds the lookup that failed. If the banner is the first absent view, it is
    // R.id.ivBanner, and getResourceName turns it into a package:id/ivBanner string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
