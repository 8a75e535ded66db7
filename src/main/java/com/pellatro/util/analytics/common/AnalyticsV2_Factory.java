/*
 * Builds AnalyticsV2 for dependency injection, taking an Application and a SuperPropertiesHelper
 * from its two providers and passing them to the AnalyticsV2 constructor.
 */
package com.pellatro.util.analytics.common;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnalyticsV2_Factory implements Factory<AnalyticsV2> {
  private final Provider<Application> applicationProvider;

  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  public AnalyticsV2_Factory(Provider<Application> applicationProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
  }

  @Override
  public AnalyticsV2 get() {
    return newInstance(applicationProvider.get(), superPropertiesHelperProvider.get());
  }

  public static AnalyticsV2_Factory create(Provider<Application> applicationProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    return new AnalyticsV2_Factory(applicationProvider, superPropertiesHelperProvider);
  }

  // Builds directly from instances already at hand, without going through any provider.
  public static AnalyticsV2 newInstance(Application application,
      SuperPropertiesHelper superPropertiesHelper) {
    return new AnalyticsV2(application, superPropertiesHelper);
  }
}
