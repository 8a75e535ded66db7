/*
 * Dagger factory that builds MandatorySignUpHelper from an Application and a SharedPrefManager
 * supplied by providers.
 */
package com.pellatro.ui.authorization.mandatory_sign_up;

import android.app.Application;

import com.pellatro.util.pref.SharedPrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MandatorySignUpHelper_Factory implements Factory<MandatorySignUpHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public MandatorySignUpHelper_Factory(Provider<Application> applicationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public MandatorySignUpHelper get() {
    // Calls each provider on every get(), so each call constructs a new helper and this factory
    // keeps nothing between calls.
    return newInstance(applicationProvider.get(), sharedPrefManagerProvider.get());
  }

  public static MandatorySignUpHelper_Factory create(Provider<Application> applicationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    // Stores the providers without calling them; values are fetched only when get() runs.
    return new MandatorySignUpHelper_Factory(applicationProvider, sharedPrefManagerProvider);
  }

  public static MandatorySignUpHelper newInstance(Application application,
      SharedPrefManager sharedPrefManager) {
    // Direct construction path used by get(). Arguments keep the helper constructor's order:
    // application first, then the preference manager.
    return new MandatorySignUpHelper(application, sharedPrefManager);
  }
}
