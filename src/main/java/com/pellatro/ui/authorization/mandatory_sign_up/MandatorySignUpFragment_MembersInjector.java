/*
 * Sets MandatorySignUpFragment's three injected fields: the sign-up helper, the resource provider
 * and the view model. injectMembers takes a value from each stored provider and writes it through
 * the matching public static setter. The view model arrives the same way as the other two,
 * straight from a provider, rather than through a ViewModelProvider.
 */
package com.pellatro.ui.authorization.mandatory_sign_up;

import com.pellatro.util.resources.ResourceProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MandatorySignUpFragment_MembersInjector implements MembersInjector<MandatorySignUpFragment> {
  private final Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<MandatorySignUpVM> viewModelProvider;

  public MandatorySignUpFragment_MembersInjector(Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<MandatorySignUpVM> viewModelProvider) {
    this.mandatorySignUpHelperProvider = mandatorySignUpHelperProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(MandatorySignUpFragment instance) {
    // The order is helper, resource provider, then view model. A provider that throws leaves the
    // later fields unset.
    injectMandatorySignUpHelper(instance, mandatorySignUpHelperProvider.get());
    injectResourceProvider(instance, resourceProviderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static MembersInjector<MandatorySignUpFragment> create(Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<MandatorySignUpVM> viewModelProvider) {
    // No provider is queried here; values are taken only in injectMembers.
    return new MandatorySignUpFragment_MembersInjector(mandatorySignUpHelperProvider, resourceProviderProvider, viewModelProvider);
  }

  @InjectedFieldSignature("com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpFragment.mandatorySignUpHelper")
  public static void injectMandatorySignUpHelper(MandatorySignUpFragment instance, MandatorySignUpHelper mandatorySignUpHelper) {
    instance.mandatorySignUpHelper = mandatorySignUpHelper;
  }

  @InjectedFieldSignature("com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpFragment.resourceProvider")
  public static void injectResourceProvider(MandatorySignUpFragment instance, ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  @InjectedFieldSignature("com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpFragment.viewModel")
  public static void injectViewModel(MandatorySignUpFragment instance, MandatorySignUpVM viewModel) {
    // Assigns the field directly, with no check for null.
    instance.viewModel = viewModel;
  }
}
