/*
 * Creates the SuperPropertiesHelper from the Application, SharedPrefManager and RestService via
 * SingletonModule.INSTANCE.provideSuperPropertiesHelper. It sits near the bottom of the dependency
 * chain among these factories. The AnalyticsV2, AppsflyerInitHelper, AutoLoginHelper and
 * SocketAnalyticsEventsHelper factories each take a SuperPropertiesHelper provider, so a null or
 * throwing module method here would stop each of them when backed by this factory.
 */
package com.pellatro.di;

import android.app.Application;

import com.pellatro.network.retrofit.RestService;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;
import com.pellatro.util.pref.SharedPrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton appears only as scope metadata. The class itself stores no SuperPropertiesHelper, so
 * any sharing among the dependants above happens outside it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvideSuperPropertiesHelperFactory implements Factory<SuperPropertiesHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<RestService> restServiceProvider;

  public SingletonModule_ProvideSuperPropertiesHelperFactory(
      Provider<Application> applicationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<RestService> restServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public SuperPropertiesHelper get() {
    // RestService is resolved last, after the application and preferences, matching the parameter
    // order of the module method.
    return provideSuperPropertiesHelper(applicationProvider.get(), sharedPrefManagerProvider.get(), restServiceProvider.get());
  }

  public static SingletonModule_ProvideSuperPropertiesHelperFactory create(
      Provider<Application> applicationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<RestService> restServiceProvider) {
    return new SingletonModule_ProvideSuperPropertiesHelperFactory(applicationProvider, sharedPrefManagerProvider, restServiceProvider);
  }

  public static SuperPropertiesHelper provideSuperPropertiesHelper(Application application,
      SharedPrefManager sharedPrefManager, RestService restService) {
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideSuperPropertiesHelper(application, sharedPrefManager, restService));
  }
}
