/*
 * Supplies the DateFormatter by calling SingletonModule.INSTANCE.provideDateFormatter with an
 * Application and a ResourceProvider. The constructor and create() only keep the providers. Each
 * time get() runs, it resolves both, in that order, and forwards them to the static method, which
 * throws a NullPointerException if the module returns null.
 */
package com.pellatro.di;

import android.app.Application;

import com.pellatro.util.resources.DateFormatter;
import com.pellatro.util.resources.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvideDateFormatterFactory implements Factory<DateFormatter> {
  private final Provider<Application> applicationProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public SingletonModule_ProvideDateFormatterFactory(Provider<Application> applicationProvider,
      Provider<ResourceProvider> resourceProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public DateFormatter get() {
    return provideDateFormatter(applicationProvider.get(), resourceProviderProvider.get());
  }

  public static SingletonModule_ProvideDateFormatterFactory create(
      Provider<Application> applicationProvider, Provider<ResourceProvider> resourceProviderProvider) {
    return new SingletonModule_ProvideDateFormatterFactory(applicationProvider, resourceProviderProvider);
  }

  /**
   * Can be called directly with ready-made arguments, bypassing the providers. The Singleton scope
   * metadata has no effect on this path, since nothing here reuses an earlier instance.
   */
  public static DateFormatter provideDateFormatter(Application application,
      ResourceProvider resourceProvider) {
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideDateFormatter(application, resourceProvider));
  }
}
