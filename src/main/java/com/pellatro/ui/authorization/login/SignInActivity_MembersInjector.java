/*
 * Sets SignInActivity's three injected fields. The constructor stores one provider per field, and
 * create does nothing more than call it. injectMembers asks each provider for a value and writes
 * it through the matching public static setter, in declaration order. Those setters can also be
 * called on their own to give an instance a chosen value.
 */
package com.pellatro.ui.authorization.login;

import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  /**
   * Each provider is queried once for every injectMembers call. Whether values are shared across
   * calls depends on the provider's binding.
   */
  private final Provider<AnalyticsV2> analyticsV2Provider;

  private final Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider;

  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  public SignInActivity_MembersInjector(Provider<AnalyticsV2> analyticsV2Provider, Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider, Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    this.analyticsV2Provider = analyticsV2Provider;
    this.mandatorySignUpHelperProvider = mandatorySignUpHelperProvider;
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    // The order is analytics helper, sign-up helper, then super properties. A provider that throws
    // leaves the later fields unset.
    injectAnalyticsV2(instance, analyticsV2Provider.get());
    injectMandatorySignUpHelper(instance, mandatorySignUpHelperProvider.get());
    injectSuperPropertiesHelper(instance, superPropertiesHelperProvider.get());
  }

  public static MembersInjector<SignInActivity> create(Provider<AnalyticsV2> analyticsV2Provider, Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider, Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    // No provider is queried here; values are taken only in injectMembers.
    return new SignInActivity_MembersInjector(analyticsV2Provider, mandatorySignUpHelperProvider, superPropertiesHelperProvider);
  }

  /**
   * The annotation names the exact field this setter writes.
   */
  @InjectedFieldSignature("com.pellatro.ui.authorization.login.SignInActivity.analyticsV2")
  public static void injectAnalyticsV2(SignInActivity instance, AnalyticsV2 analyticsV2) {
    // Assigns the field directly, with no check for null.
    instance.analyticsV2 = analyticsV2;
  }

  @InjectedFieldSignature("com.pellatro.ui.authorization.login.SignInActivity.mandatorySignUpHelper")
  public static void injectMandatorySignUpHelper(SignInActivity instance, MandatorySignUpHelper mandatorySignUpHelper) {
    instance.mandatorySignUpHelper = mandatorySignUpHelper;
  }

  @InjectedFieldSignature("com.pellatro.ui.authorization.login.SignInActivity.superPropertiesHelper")
  public static void injectSuperPropertiesHelper(SignInActivity instance, SuperPropertiesHelper superPropertiesHelper) {
    instance.superPropertiesHelper = superPropertiesHelper;
  }
}
