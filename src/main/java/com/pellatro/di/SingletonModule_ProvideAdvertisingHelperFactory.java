/*
 * Dagger factory for AdvertisingHelper. get() first pulls an Application from its provider, then
 * passes it to SingletonModule.INSTANCE.provideAdvertisingHelper, and the null check runs on the
 * result. The static method accepts an Application directly, so a caller holding one needs no
 * factory.
 */
package com.pellatro.di;

import android.app.Application;

import com.pellatro.util.advertise.AdvertisingHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is only recorded; each get() builds a new AdvertisingHelper, so one shared helper depends on the caching provider around this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvideAdvertisingHelperFactory implements Factory<AdvertisingHelper> {
  /**
   * Queried on every get(), so the Application is resolved when a helper is built, not when the
   * factory is created.
   */
  private final Provider<Application> applicationProvider;

  public SingletonModule_ProvideAdvertisingHelperFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdvertisingHelper get() {
    return provideAdvertisingHelper(applicationProvider.get());
  }

  public static SingletonModule_ProvideAdvertisingHelperFactory create(Provider<Application> applicationProvider) {
    return new SingletonModule_ProvideAdvertisingHelperFactory(applicationProvider);
  }

  public static AdvertisingHelper provideAdvertisingHelper(Application application) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideAdvertisingHelper(application));
  }
}
