/*
 * Exposes the views of the fragment_balance layout as typed, final fields and provides the static
 * entry points that create or attach a data binding for that layout. Each inflate or bind overload
 * without a component argument fetches DataBindingUtil's default component and hands off to a
 * deprecated overload, which calls ViewDataBinding with R.layout.fragment_balance. The constructor
 * is protected, so instances come from a subclass that resolves the views and passes them in; this
 * class keeps no state beyond those view references.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pellatro.R;

/**
 * Abstract because it only declares the view fields; the dirty tracking and executeBindings work
 * are left to a concrete subclass for this layout.
 */
public abstract class FragmentBalanceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat btnPay;

  @NonNull
  public final ConstraintLayout clAdvisorInfo;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clTopContent;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivConversationType;

  @NonNull
  public final AppCompatImageView ivCoupon;

  @NonNull
  public final AppCompatImageView ivLine;

  @NonNull
  public final AppCompatImageView ivLoading;

  @NonNull
  public final AppCompatImageView ivPlaceholder;

  @NonNull
  public final CircularProgressIndicator pbLoader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final NestedScrollView topScroll;

  @NonNull
  public final AppCompatTextView tvAdvisorInfoDescription;

  @NonNull
  public final AppCompatTextView tvAdvisorInfoTitle;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvGetAmount;

  @NonNull
  public final AppCompatTextView tvPayAmount;

  @NonNull
  public final AppCompatTextView tvUsingBalance;

  /**
   * Parameters after _localFieldCount follow the field declaration order, so a subclass must pass
   * views in exactly this sequence; swapping two views of the same type, such as two
   * AppCompatTextViews, would still compile but wire the wrong widget to the field.
   */
  protected FragmentBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat btnPay, ConstraintLayout clAdvisorInfo, ConstraintLayout clContainer,
      ConstraintLayout clTopContent, AppCompatImageView ivAvatar, AppCompatImageView ivBanner,
      AppCompatImageView ivCancel, AppCompatImageView ivConversationType,
      AppCompatImageView ivCoupon, AppCompatImageView ivLine, AppCompatImageView ivLoading,
      AppCompatImageView ivPlaceholder, CircularProgressIndicator pbLoader,
      RecyclerView recyclerView, RelativeLayout rlBanner, NestedScrollView topScroll,
      AppCompatTextView tvAdvisorInfoDescription, AppCompatTextView tvAdvisorInfoTitle,
      AppCompatTextView tvBalance, AppCompatTextView tvDescription, AppCompatTextView tvGetAmount,
      AppCompatTextView tvPayAmount, AppCompatTextView tvUsingBalance) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.clAdvisorInfo = clAdvisorInfo;
    this.clContainer = clContainer;
    this.clTopContent = clTopContent;
    this.ivAvatar = ivAvatar;
    this.ivBanner = ivBanner;
    this.ivCancel = ivCancel;
    this.ivConversationType = ivConversationType;
    this.ivCoupon = ivCoupon;
    this.ivLine = ivLine;
    this.ivLoading = ivLoading;
    this.ivPlaceholder = ivPlaceholder;
    this.pbLoader = pbLoader;
    this.recyclerView = recyclerView;
    this.rlBanner = rlBanner;
    this.topScroll = topScroll;
    this.tvAdvisorInfoDescription = tvAdvisorInfoDescription;
    this.tvAdvisorInfoTitle = tvAdvisorInfoTitle;
    this.tvBalance = tvBalance;
    this.tvDescription = tvDescription;
    this.tvGetAmount = tvGetAmount;
    this.tvPayAmount = tvPayAmount;
    this.tvUsingBalance = tvUsingBalance;
  }

  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the overload at 147, which inflates with no parent and attachToRoot false, so the
   * root comes back detached and its layout attributes get no LayoutParams from a container.
   */
  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type witness fixes the generic return of inflateInternal to this class, so no cast is
    // needed here, unlike in bind below.
    return ViewDataBinding.<FragmentBalanceBinding>inflateInternal(inflater, R.layout.fragment_balance, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBalanceBinding>inflateInternal(inflater, R.layout.fragment_balance, null, false, component);
  }

  /**
   * Wraps an already inflated view, which must be the root of a fragment_balance layout, instead
   * of inflating a new one.
   */
  public static FragmentBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, hence the cast to this class.
    return (FragmentBalanceBinding)bind(component, view, R.layout.fragment_balance);
  }
}
