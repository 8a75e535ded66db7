/*
 * Fills SplashActivity's single injected field. injectMembers asks the provider for a value on
 * every call and stores it through the public static setter. Callers can also use that setter
 * directly with a value of their own.
 */
package com.pellatro.ui.authorization.autologin;

import com.pellatro.util.analytics.common.SuperPropertiesHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Queried once per injectMembers call. Whether instances are shared depends on how the provider
   * is bound.
   */
  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  public SplashActivity_MembersInjector(Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectSuperPropertiesHelper(instance, superPropertiesHelperProvider.get());
  }

  public static MembersInjector<SplashActivity> create(Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    // Only wraps the provider; no value is requested until injectMembers runs.
    return new SplashActivity_MembersInjector(superPropertiesHelperProvider);
  }

  @InjectedFieldSignature("com.pellatro.ui.authorization.autologin.SplashActivity.superPropertiesHelper")
  public static void injectSuperPropertiesHelper(SplashActivity instance, SuperPropertiesHelper superPropertiesHelper) {
    // Writes the field directly, so it is set without going through any Kotlin setter logic.
    instance.superPropertiesHelper = superPropertiesHelper;
  }
}
