/*
 * Creates a CaptchaHelper by passing the Application and SharedPrefManager, fetched from their
 * providers during get(), to SingletonModule.INSTANCE.provideCaptchaHelper. The result goes
 * through checkNotNullFromProvides, so a null from the module surfaces as a NullPointerException.
 */
package com.pellatro.di;

import android.app.Application;

import com.pellatro.util.captcha.CaptchaHelper;
import com.pellatro.util.pref.SharedPrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, unlike the Singleton-scoped factories for SuperPropertiesHelper or
 * AnalyticsV2. Nothing marks the CaptchaHelper as shared, and each get() asks the module again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvideCaptchaHelperFactory implements Factory<CaptchaHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public SingletonModule_ProvideCaptchaHelperFactory(Provider<Application> applicationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public CaptchaHelper get() {
    return provideCaptchaHelper(applicationProvider.get(), sharedPrefManagerProvider.get());
  }

  public static SingletonModule_ProvideCaptchaHelperFactory create(
      Provider<Application> applicationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new SingletonModule_ProvideCaptchaHelperFactory(applicationProvider, sharedPrefManagerProvider);
  }

  public static CaptchaHelper provideCaptchaHelper(Application application,
      SharedPrefManager sharedPrefManager) {
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideCaptchaHelper(application, sharedPrefManager));
  }
}
