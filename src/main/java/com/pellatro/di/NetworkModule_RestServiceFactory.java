/*
 * Dagger factory for RestService that needs no module instance. Both get() and the static
 * restService() call NetworkModule.INSTANCE directly, and create() hands back one shared factory
 * object.
 */
package com.pellatro.di;

import com.pellatro.network.retrofit.RestService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped, so every get() lets the module create a new service proxy from the shared Retrofit.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_RestServiceFactory implements Factory<RestService> {
  @Override
  public RestService get() {
    return restService();
  }

  public static NetworkModule_RestServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RestService restService() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.restService());
  }

  /**
   * Holder-class idiom: the JVM creates INSTANCE once and thread-safely when create() first
   * touches this class, so every create() returns the same stateless factory.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_RestServiceFactory INSTANCE = new NetworkModule_RestServiceFactory();
  }
}
