/*
 * Dagger member injection for AdvisorsFilterFragment: it holds providers for the sign-up helper
 * and for the view model, and injectMembers takes one value from each and writes them into the
 * fragment's matching fields through the two static setters.
 */
package com.pellatro.ui.readings.filter;

import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected AdvisorsFilterFragment fields directly, so those fields must stay non-private for the
 * assignments to compile.
 */
@QualifierMetadata
@DaggerGenerated
public final class AdvisorsFilterFragment_MembersInjector implements MembersInjector<AdvisorsFilterFragment> {
  /**
   * Both providers are asked once per injectMembers call, the helper first and then the view
   * model.
   */
  private final Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider;

  private final Provider<AdvisorsFilterVM> viewModelProvider;

  public AdvisorsFilterFragment_MembersInjector(Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider,
      Provider<AdvisorsFilterVM> viewModelProvider) {
    this.mandatorySignUpHelperProvider = mandatorySignUpHelperProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AdvisorsFilterFragment> create(Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider,
      Provider<AdvisorsFilterVM> viewModelProvider) {
    return new AdvisorsFilterFragment_MembersInjector(mandatorySignUpHelperProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(AdvisorsFilterFragment instance) {
    // Each call gets fresh values from the providers; whether these are shared instances depends
    // on the scopes of the bindings.
    injectMandatorySignUpHelper(instance, mandatorySignUpHelperProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * The annotation names the exact field this setter fills; both setters only assign, without a
   * null check.
   */
  @InjectedFieldSignature("com.pellatro.ui.readings.filter.AdvisorsFilterFragment.mandatorySignUpHelper")
  public static void injectMandatorySignUpHelper(AdvisorsFilterFragment instance, MandatorySignUpHelper mandatorySignUpHelper) {
    instance.mandatorySignUpHelper = mandatorySignUpHelper;
  }

  @InjectedFieldSignature("com.pellatro.ui.readings.filter.AdvisorsFilterFragment.viewModel")
  public static void injectViewModel(AdvisorsFilterFragment instance, AdvisorsFilterVM viewModel) {
    instance.viewModel = viewModel;
  }
}
