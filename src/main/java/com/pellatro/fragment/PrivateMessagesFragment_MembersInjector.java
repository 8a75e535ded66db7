/*
 * Sets PrivateMessagesFragment.mandatorySignUpHelper from a Provider. injectMembers asks the
 * provider for a value on every call, so whether fragments share one helper depends on how
 * MandatorySignUpHelper is bound.
 */
package com.pellatro.fragment;

import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected PrivateMessagesFragment fields directly, so those fields must stay non-private and in this
 * package.
 */
@QualifierMetadata
@DaggerGenerated
public final class PrivateMessagesFragment_MembersInjector implements MembersInjector<PrivateMessagesFragment> {
  /**
   * Holds the provider, not a helper; nothing is fetched until injectMembers runs.
   */
  private final Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider;

  public PrivateMessagesFragment_MembersInjector(
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider) {
    this.mandatorySignUpHelperProvider = mandatorySignUpHelperProvider;
  }

  public static MembersInjector<PrivateMessagesFragment> create(
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider) {
    return new PrivateMessagesFragment_MembersInjector(mandatorySignUpHelperProvider);
  }

  @Override
  public void injectMembers(PrivateMessagesFragment instance) {
    // One provider lookup per injected fragment.
    injectMandatorySignUpHelper(instance, mandatorySignUpHelperProvider.get());
  }

  /**
   * The annotation names the field by its full name, so renaming or moving the field must be
   * matched here.
   */
  @InjectedFieldSignature("com.pellatro.fragment.PrivateMessagesFragment.mandatorySignUpHelper")
  public static void injectMandatorySignUpHelper(PrivateMessagesFragment instance, MandatorySignUpHelper mandatorySignUpHelper) {
    instance.mandatorySignUpHelper = mandatorySignUpHelper;
  }
}
