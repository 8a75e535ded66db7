/*
 * Supplies the UseCaseErrorHandler from five inputs: Application, AnalyticsV2, SharedPrefManager,
 * AutoLoginHelper and MandatorySignUpHelper, all handed to
 * SingletonModule.INSTANCE.provideUseCaseErrorHandler. Three of those inputs have their own
 * factories alongside, which need a SuperPropertiesHelper or SharedPrefManager. Depending on how
 * the providers are backed, one get() here can trigger a wide chain of provider calls. The
 * constructor only stores providers, and the static method null-checks what the module returns.
 */
package com.pellatro.di;

import android.app.Application;

import com.pellatro.domain.UseCaseErrorHandler;
import com.pellatro.presentation.authorization.AutoLoginHelper;
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.pref.SharedPrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Scope is recorded as Singleton, yet this class keeps no handler, so holding a single instance is
 * up to the code that wraps or calls it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvideUseCaseErrorHandlerFactory implements Factory<UseCaseErrorHandler> {
  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsV2> analyticsV2Provider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<AutoLoginHelper> autoLoginHelperProvider;

  private final Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider;

  public SingletonModule_ProvideUseCaseErrorHandlerFactory(
      Provider<Application> applicationProvider, Provider<AnalyticsV2> analyticsV2Provider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<AutoLoginHelper> autoLoginHelperProvider,
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.analyticsV2Provider = analyticsV2Provider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.autoLoginHelperProvider = autoLoginHelperProvider;
    this.mandatorySignUpHelperProvider = mandatorySignUpHelperProvider;
  }

  @Override
  public UseCaseErrorHandler get() {
    // Providers are resolved in parameter order. If an earlier one throws, such as the AnalyticsV2
    // provider, later providers like autoLoginHelperProvider are never asked.
    return provideUseCaseErrorHandler(applicationProvider.get(), analyticsV2Provider.get(), sharedPrefManagerProvider.get(), autoLoginHelperProvider.get(), mandatorySignUpHelperProvider.get());
  }

  public static SingletonModule_ProvideUseCaseErrorHandlerFactory create(
      Provider<Application> applicationProvider, Provider<AnalyticsV2> analyticsV2Provider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<AutoLoginHelper> autoLoginHelperProvider,
      Provider<MandatorySignUpHelper> mandatorySignUpHelperProvider) {
    return new SingletonModule_ProvideUseCaseErrorHandlerFactory(applicationProvider, analyticsV2Provider, sharedPrefManagerProvider, autoLoginHelperProvider, mandatorySignUpHelperProvider);
  }

  public static UseCaseErrorHandler provideUseCaseErrorHandler(Application application,
      AnalyticsV2 analyticsV2, SharedPrefManager sharedPrefManager,
      AutoLoginHelper autoLoginHelper, MandatorySignUpHelper mandatorySignUpHelper) {
    // A null from the module method becomes a NullPointerException here rather than reaching use
    // cases as a null handler.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideUseCaseErrorHandler(application, analyticsV2, sharedPrefManager, autoLoginHelper, mandatorySignUpHelper));
  }
}
