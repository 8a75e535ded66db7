/*
 * Supplies a ResourceProvider that the module builds from an Application. get() reads the
 * Application from the injected provider and passes it to the static provideResourceProvider.
 * Other generated code can call that method directly with an Application it already holds.
 */
package com.pellatro.di;

import android.app.Application;

import com.pellatro.util.resources.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is recorded, yet every get() runs the module method. DateFormatter shares one ResourceProvider only through the caller's cached provider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  /**
   * Read afresh on each get(); the factory holds no Application or ResourceProvider of its own.
   */
  private final Provider<Application> applicationProvider;

  public SingletonModule_ProvideResourceProviderFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ResourceProvider get() {
    return provideResourceProvider(applicationProvider.get());
  }

  /**
   * Each call returns a new factory wrapping the given provider.
   */
  public static SingletonModule_ProvideResourceProviderFactory create(Provider<Application> applicationProvider) {
    return new SingletonModule_ProvideResourceProviderFactory(applicationProvider);
  }

  /**
   * Entry point for callers that pass the Application explicitly instead of going through a
   * provider.
   */
  public static ResourceProvider provideResourceProvider(Application application) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideResourceProvider(application));
  }
}
