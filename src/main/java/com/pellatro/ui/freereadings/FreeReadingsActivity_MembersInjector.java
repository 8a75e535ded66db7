/*
 * Writes the mandatorySignUpHelper field of FreeReadingsActivity from a provider kept by create or
 * the constructor. injectMembers asks the provider for a value on each call and hands it to the
 * static setter. That setter assigns the field directly, so the field must not be private.
 */
package com.pellatro.ui.freereadings;

import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FreeReadingsActivity_MembersInjector implements MembersInjector<FreeReadingsActivity> {
  private final Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider;

  public FreeReadingsActivity_MembersInjector(
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider) {
    this.mandatorySignUpHelperProvider = mandatorySignUpHelperProvider;
  }

  public static MembersInjector<FreeReadingsActivity> create(
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider) {
    return new FreeReadingsActivity_MembersInjector(mandatorySignUpHelperProvider);
  }

  @Override
  public void injectMembers(FreeReadingsActivity instance) {
    // A fresh get per call; whether the helper is shared depends on how the provider is scoped.
    injectMandatorySignUpHelper(instance, mandatorySignUpHelperProvider.get());
  }

  /**
   * Records the exact field this setter writes.
   */
  @InjectedFieldSignature("com.pellatro.ui.freereadings.FreeReadingsActivity.mandatorySignUpHelper")
  public static void injectMandatorySignUpHelper(FreeReadingsActivity instance, MandatorySignUpHelper mandatorySignUpHelper) {
    instance.mandatorySignUpHelper = mandatorySignUpHelper;
  }
}
