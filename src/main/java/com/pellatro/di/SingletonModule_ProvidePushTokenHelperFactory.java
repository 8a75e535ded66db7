/*
 * Supplies a PushTokenHelper that the module builds from an Application. get() reads the
 * Application from the injected provider on each call. The static providePushTokenHelper lets
 * callers that already hold an Application skip the factory. Neither path keeps a result, so any
 * sharing depends on the graph that wraps this factory.
 */
package com.pellatro.di;

import android.app.Application;

import com.pellatro.util.PushTokenHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Recorded as Singleton but not cached here: every get() runs the module method with the current Application.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvidePushTokenHelperFactory implements Factory<PushTokenHelper> {
  /**
   * Asked on every get(), so the module always sees whatever Application the graph currently
   * provides.
   */
  private final Provider<Application> applicationProvider;

  public SingletonModule_ProvidePushTokenHelperFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PushTokenHelper get() {
    return providePushTokenHelper(applicationProvider.get());
  }

  /**
   * Builds a new factory on each call; factories share nothing with one another.
   */
  public static SingletonModule_ProvidePushTokenHelperFactory create(Provider<Application> applicationProvider) {
    return new SingletonModule_ProvidePushTokenHelperFactory(applicationProvider);
  }

  public static PushTokenHelper providePushTokenHelper(Application application) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.providePushTokenHelper(application));
  }
}
