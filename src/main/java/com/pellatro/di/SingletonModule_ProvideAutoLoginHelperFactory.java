/*
 * Yields an AutoLoginHelper built by SingletonModule.INSTANCE.provideAutoLoginHelper from four
 * inputs: the Application, SharedPrefManager, RestService and SuperPropertiesHelper. Each
 * dependency is held as a Provider and resolved only when get() is called, so this factory can be
 * created while those objects are still unbuilt. A caller that already has the four objects can
 * use the static provideAutoLoginHelper and skip the providers.
 * SingletonModule_ProvideUseCaseErrorHandlerFactory takes an AutoLoginHelper among its own inputs.
 */
package com.pellatro.di;

import android.app.Application;

import com.pellatro.network.retrofit.RestService;
import com.pellatro.presentation.authorization.AutoLoginHelper;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;
import com.pellatro.util.pref.SharedPrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded as metadata only. Nothing in this class stores the helper, so repeated
 * get() calls each invoke the module method.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvideAutoLoginHelperFactory implements Factory<AutoLoginHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<RestService> restServiceProvider;

  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  public SingletonModule_ProvideAutoLoginHelperFactory(Provider<Application> applicationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<RestService> restServiceProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.restServiceProvider = restServiceProvider;
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
  }

  @Override
  public AutoLoginHelper get() {
    return provideAutoLoginHelper(applicationProvider.get(), sharedPrefManagerProvider.get(), restServiceProvider.get(), superPropertiesHelperProvider.get());
  }

  public static SingletonModule_ProvideAutoLoginHelperFactory create(
      Provider<Application> applicationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<RestService> restServiceProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    return new SingletonModule_ProvideAutoLoginHelperFactory(applicationProvider, sharedPrefManagerProvider, restServiceProvider, superPropertiesHelperProvider);
  }

  public static AutoLoginHelper provideAutoLoginHelper(Application application,
      SharedPrefManager sharedPrefManager, RestService restService,
      SuperPropertiesHelper superPropertiesHelper) {
    // A null from the module method fails here with a NullPointerException instead of passing a
    // null AutoLoginHelper on to dependants.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideAutoLoginHelper(application, sharedPrefManager, restService, superPropertiesHelper));
  }
}
