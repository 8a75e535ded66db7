/*
 * Dagger factory that builds a TopUpLimitUseCaseImpl from a RestService and a UseCaseErrorHandler,
 * taken from their providers each time get is called.
 */
package com.pellatro.domain;

import com.pellatro.network.retrofit.RestService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * With no scope recorded, instances are not reused by this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TopUpLimitUseCaseImpl_Factory implements Factory<TopUpLimitUseCaseImpl> {
  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> errorHandlerProvider;

  public TopUpLimitUseCaseImpl_Factory(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> errorHandlerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public TopUpLimitUseCaseImpl get() {
    // Returns a new TopUpLimitUseCaseImpl per call; sharing of the RestService or handler is
    // decided by their providers, not here.
    return newInstance(restServiceProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public static TopUpLimitUseCaseImpl_Factory create(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> errorHandlerProvider) {
    return new TopUpLimitUseCaseImpl_Factory(restServiceProvider, errorHandlerProvider);
  }

  /**
   * Plain constructor call shared by get.
   */
  public static TopUpLimitUseCaseImpl newInstance(RestService restService,
      UseCaseErrorHandler errorHandler) {
    return new TopUpLimitUseCaseImpl(restService, errorHandler);
  }
}
