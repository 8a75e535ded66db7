/*
 * Dagger factory that builds a PaymentsUseCaseImpl from a RestService and a UseCaseErrorHandler,
 * each taken from its own Provider only when an instance is requested.
 */
package com.pellatro.domain;

import com.pellatro.network.retrofit.RestService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata marks the binding as unscoped, so nothing here caches the built object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentsUseCaseImpl_Factory implements Factory<PaymentsUseCaseImpl> {
  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> errorHandlerProvider;

  public PaymentsUseCaseImpl_Factory(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> errorHandlerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public PaymentsUseCaseImpl get() {
    // Each call asks both providers again and returns a new use case; whether the RestService or
    // handler is shared depends on their own providers.
    return newInstance(restServiceProvider.get(), errorHandlerProvider.get());
  }

  public static PaymentsUseCaseImpl_Factory create(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> errorHandlerProvider) {
    return new PaymentsUseCaseImpl_Factory(restServiceProvider, errorHandlerProvider);
  }

  /**
   * Builds directly from dependencies already in hand, skipping the providers.
   */
  public static PaymentsUseCaseImpl newInstance(RestService restService,
      UseCaseErrorHandler errorHandler) {
    return new PaymentsUseCaseImpl(restService, errorHandler);
  }
}
