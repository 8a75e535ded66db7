/*
 * Data-binding base holding seven views and a PaymentCompleteVM variable. No view lookup happens
 * in this class; the views arrive already found through the protected constructor. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with a binding
 * component. The non-deprecated overloads fill that component with
 * DataBindingUtil.getDefaultComponent().
 */
package com.pellatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.pellatro.R;
import com.pellatro.payments.complete.PaymentCompleteVM;

/**
 * Abstract binding for R.layout.dialog_payment_success, with the vm variable that
 * DialogPaymentSuccessBindingImpl renders.
 */
public abstract class DialogPaymentSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnAllAdvisors;

  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView labelAdded;

  @NonNull
  public final AppCompatTextView labelCharges;

  @NonNull
  public final LinearLayoutCompat llPrice;

  @NonNull
  public final AppCompatTextView tvBonus;

  @Bindable
  protected PaymentCompleteVM mVm;

  /**
   * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding, which uses the
   * count for the observable local fields it tracks. The views are stored as given.
   */
  protected DialogPaymentSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnAllAdvisors, MaterialButton btnOk, AppCompatImageView icon,
      AppCompatTextView labelAdded, AppCompatTextView labelCharges, LinearLayoutCompat llPrice,
      AppCompatTextView tvBonus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllAdvisors = btnAllAdvisors;
    this.btnOk = btnOk;
    this.icon = icon;
    this.labelAdded = labelAdded;
    this.labelCharges = labelCharges;
    this.llPrice = llPrice;
    this.tvBonus = tvBonus;
  }

  /**
   * Abstract, so the effect of setting vm on the views is decided by the subclass.
   */
  public abstract void setVm(@Nullable PaymentCompleteVM vm);

  @Nullable
  public PaymentCompleteVM getVm() {
    return mVm;
  }

  @NonNull
  public static DialogPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the view-binding classes, attachToRoot is passed straight to inflateInternal instead
    // of being applied later through addView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_payment_success and returns its binding typed as
    // DialogPaymentSuccessBinding through the explicit type argument.
    return ViewDataBinding.<DialogPaymentSuccessBinding>inflateInternal(inflater, R.layout.dialog_payment_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and without attaching, for callers that have no container.
    return ViewDataBinding.<DialogPaymentSuccessBinding>inflateInternal(inflater, R.layout.dialog_payment_success, null, false, component);
  }

  public static DialogPaymentSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPaymentSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns a ViewDataBinding for the given layout id, so the result is cast down to this
    // class.
    return (DialogPaymentSuccessBinding)bind(component, view, R.layout.dialog_payment_success);
  }
}
