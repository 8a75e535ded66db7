/*
 * Fills CouponPopupBottomSheetDialog's viewModel field. The injector holds one provider, which
 * create wraps. Each injectMembers call takes an instance from it and assigns it through the
 * static injectViewModel.
 */
package com.pellatro.ui.coupon.popup;


import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected CouponPopupBottomSheetDialog fields directly, so those fields must stay non-private for the
 * assignments to compile.
 */
@QualifierMetadata
@DaggerGenerated
public final class CouponPopupBottomSheetDialog_MembersInjector implements MembersInjector<CouponPopupBottomSheetDialog> {
  private final Provider<CouponPopupVM> viewModelProvider;

  public CouponPopupBottomSheetDialog_MembersInjector(Provider<CouponPopupVM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CouponPopupBottomSheetDialog> create(Provider<CouponPopupVM> viewModelProvider) {
    return new CouponPopupBottomSheetDialog_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CouponPopupBottomSheetDialog instance) {
    // One get() per injection, so a dialog the system recreates is injected again with whatever
    // the provider then returns.
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * The signature string names the field that injectViewModel writes.
   */
  @InjectedFieldSignature("com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog.viewModel")
  public static void injectViewModel(CouponPopupBottomSheetDialog instance, CouponPopupVM viewModel) {
    instance.viewModel = viewModel;
  }
}
