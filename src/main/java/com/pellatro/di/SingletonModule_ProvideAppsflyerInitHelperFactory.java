/*
 * Produces an AppsflyerInitHelper from the Application, SharedPrefManager and
 * SuperPropertiesHelper by calling SingletonModule.INSTANCE.provideAppsflyerInitHelper. The
 * constructor just stores three providers. get() asks each provider for its value and passes the
 * three results straight to the static provide method, which rejects a null return. The module is
 * reached through its static INSTANCE, so unlike the GeneralModule factory no module object is
 * passed in.
 */
package com.pellatro.di;

import android.app.Application;

import com.pellatro.util.analytics.common.SuperPropertiesHelper;
import com.pellatro.util.appsflyer.AppsflyerInitHelper;
import com.pellatro.util.pref.SharedPrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvideAppsflyerInitHelperFactory implements Factory<AppsflyerInitHelper> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  public SingletonModule_ProvideAppsflyerInitHelperFactory(
      Provider<Application> applicationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
  }

  @Override
  public AppsflyerInitHelper get() {
    // Providers are queried left to right: application, then preferences, then super properties.
    // If one of them throws, the later ones are not asked.
    return provideAppsflyerInitHelper(applicationProvider.get(), sharedPrefManagerProvider.get(), superPropertiesHelperProvider.get());
  }

  /**
   * Static shortcut for the constructor. Since only providers are stored, it can be called before
   * any dependency has been built.
   */
  public static SingletonModule_ProvideAppsflyerInitHelperFactory create(
      Provider<Application> applicationProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    return new SingletonModule_ProvideAppsflyerInitHelperFactory(applicationProvider, sharedPrefManagerProvider, superPropertiesHelperProvider);
  }

  public static AppsflyerInitHelper provideAppsflyerInitHelper(Application application,
      SharedPrefManager sharedPrefManager, SuperPropertiesHelper superPropertiesHelper) {
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideAppsflyerInitHelper(application, sharedPrefManager, superPropertiesHelper));
  }
}
