/*
 * Dagger factory for UseCaseErrorHandler, combining the Application, AnalyticsV2,
 * SharedPrefManager, AutoLoginHelper and MandatorySignUpHelper drawn from five providers. The
 * other factories in this package take a UseCaseErrorHandler provider, so this is the shared
 * dependency they all reach for.
 */
package com.pellatro.domain;

import android.app.Application;

import com.pellatro.presentation.authorization.AutoLoginHelper;
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.pref.SharedPrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded here, yet get itself does not cache; keeping one handler is up
 * to whatever holds and wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseErrorHandler_Factory implements Factory<UseCaseErrorHandler> {
  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsV2> analyticsProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<AutoLoginHelper> autoLoginHelperProvider;

  private final Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider;

  /**
   * Keeps the five providers unresolved, so constructing the factory does not build the helpers or
   * touch the Application.
   */
  public UseCaseErrorHandler_Factory(Provider<Application> applicationProvider,
      Provider<AnalyticsV2> analyticsProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<AutoLoginHelper> autoLoginHelperProvider,
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsProvider = analyticsProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.autoLoginHelperProvider = autoLoginHelperProvider;
    this.mandatorySignUpHelperProvider = mandatorySignUpHelperProvider;
  }

  @Override
  public UseCaseErrorHandler get() {
    // Providers are read in constructor-parameter order, application first and
    // mandatorySignUpHelper last; if any one throws, the handler is not built and the ones already
    // fetched are simply dropped.
    return newInstance(applicationProvider.get(), analyticsProvider.get(), sharedPrefManagerProvider.get(), autoLoginHelperProvider.get(), mandatorySignUpHelperProvider.get());
  }

  /**
   * Static entry point that wraps the five providers in a new factory.
   */
  public static UseCaseErrorHandler_Factory create(Provider<Application> applicationProvider,
      Provider<AnalyticsV2> analyticsProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<AutoLoginHelper> autoLoginHelperProvider,
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider) {
    return new UseCaseErrorHandler_Factory(applicationProvider, analyticsProvider, sharedPrefManagerProvider, autoLoginHelperProvider, mandatorySignUpHelperProvider);
  }

  /**
   * Direct construction from ready dependencies, used by get.
   */
  public static UseCaseErrorHandler newInstance(Application application, AnalyticsV2 analytics,
      SharedPrefManager sharedPrefManager, AutoLoginHelper autoLoginHelper,
      MandatorySignUpHelper mandatorySignUpHelper) {
    return new UseCaseErrorHandler(application, analytics, sharedPrefManager, autoLoginHelper, mandatorySignUpHelper);
  }
}
