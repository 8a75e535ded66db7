/*
 * Supplies AdvisorsWithCouponsFragment's viewModel from a provider, asking the provider for a
 * value once each time injectMembers runs.
 */
package com.pellatro.ui.readings.advisors_with_coupons;


import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected AdvisorsWithCouponsFragment fields directly, so those fields must stay non-private for the
 * assignments to compile.
 */
@QualifierMetadata
@DaggerGenerated
public final class AdvisorsWithCouponsFragment_MembersInjector implements MembersInjector<AdvisorsWithCouponsFragment> {
  private final Provider<AdvisorsWithCouponsVM> viewModelProvider;

  public AdvisorsWithCouponsFragment_MembersInjector(Provider<AdvisorsWithCouponsVM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Equivalent to the constructor; offered as a static factory.
   */
  public static MembersInjector<AdvisorsWithCouponsFragment> create(Provider<AdvisorsWithCouponsVM> viewModelProvider) {
    return new AdvisorsWithCouponsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(AdvisorsWithCouponsFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.pellatro.ui.readings.advisors_with_coupons.AdvisorsWithCouponsFragment.viewModel")
  public static void injectViewModel(AdvisorsWithCouponsFragment instance, AdvisorsWithCouponsVM viewModel) {
    // Overwrites any earlier value; until this runs, reading the lateinit field throws.
    instance.viewModel = viewModel;
  }
}
