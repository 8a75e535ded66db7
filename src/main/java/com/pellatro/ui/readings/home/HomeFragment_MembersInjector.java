/*
 * Fills HomeFragment's two injected fields, the view model and the sign-up helper. injectMembers
 * takes a value from each Provider at call time and passes it to the matching static setter, so
 * the providers decide whether an instance is new or shared. Either static setter can also be
 * called on its own to set one field.
 */
package com.pellatro.ui.readings.home;

import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected HomeFragment fields directly, so those fields must stay non-private for the
 * assignments to compile.
 */
@QualifierMetadata
@DaggerGenerated
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeVM> viewModelProvider;

  private final Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider;

  public HomeFragment_MembersInjector(Provider<HomeVM> viewModelProvider,
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider) {
    this.viewModelProvider = viewModelProvider;
    this.mandatorySignUpHelperProvider = mandatorySignUpHelperProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomeVM> viewModelProvider,
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider) {
    return new HomeFragment_MembersInjector(viewModelProvider, mandatorySignUpHelperProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each get() runs when injectMembers is called, not when this injector is built; the view
    // model is assigned first, then the helper.
    injectViewModel(instance, viewModelProvider.get());
    injectMandatorySignUpHelper(instance, mandatorySignUpHelperProvider.get());
  }

  /**
   * InjectedFieldSignature names the exact field that each static setter writes.
   */
  @InjectedFieldSignature("com.pellatro.ui.readings.home.HomeFragment.viewModel")
  public static void injectViewModel(HomeFragment instance, HomeVM viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.pellatro.ui.readings.home.HomeFragment.mandatorySignUpHelper")
  public static void injectMandatorySignUpHelper(HomeFragment instance, MandatorySignUpHelper mandatorySignUpHelper) {
    instance.mandatorySignUpHelper = mandatorySignUpHelper;
  }
}
