/*
 * Builds the AnalyticsV2 object by calling SingletonModule.INSTANCE.provideAnalyticsV2 with an
 * Application and a SuperPropertiesHelper, the same type that
 * SingletonModule_ProvideSuperPropertiesHelperFactory yields. Both dependencies are pulled from
 * their providers inside get(), in argument order, so constructing the factory resolves nothing.
 */
package com.pellatro.di;

import android.app.Application;

import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded only as metadata; get() calls the module every time, so one shared
 * instance depends on whoever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvideAnalyticsV2Factory implements Factory<AnalyticsV2> {
  private final Provider<Application> applicationProvider;

  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  public SingletonModule_ProvideAnalyticsV2Factory(Provider<Application> applicationProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
  }

  @Override
  public AnalyticsV2 get() {
    return provideAnalyticsV2(applicationProvider.get(), superPropertiesHelperProvider.get());
  }

  public static SingletonModule_ProvideAnalyticsV2Factory create(
      Provider<Application> applicationProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    return new SingletonModule_ProvideAnalyticsV2Factory(applicationProvider, superPropertiesHelperProvider);
  }

  public static AnalyticsV2 provideAnalyticsV2(Application application,
      SuperPropertiesHelper superPropertiesHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideAnalyticsV2(application, superPropertiesHelper));
  }
}
