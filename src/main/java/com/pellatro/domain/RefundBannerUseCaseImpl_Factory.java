/*
 * Dagger factory that builds a RefundBannerUseCaseImpl from a RestService and a
 * UseCaseErrorHandler, reading each from its Provider lazily when get is called.
 */
package com.pellatro.domain;

import com.pellatro.network.retrofit.RestService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Empty ScopeMetadata: the binding is unscoped and every request may get a different instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RefundBannerUseCaseImpl_Factory implements Factory<RefundBannerUseCaseImpl> {
  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> errorHandlerProvider;

  public RefundBannerUseCaseImpl_Factory(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> errorHandlerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public RefundBannerUseCaseImpl get() {
    // Both providers are queried on every call, RestService first, then the handler.
    return newInstance(restServiceProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Holds the providers without resolving them, so building the factory has no side effects.
   */
  public static RefundBannerUseCaseImpl_Factory create(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> errorHandlerProvider) {
    return new RefundBannerUseCaseImpl_Factory(restServiceProvider, errorHandlerProvider);
  }

  /**
   * Direct construction used by get and by callers outside the provider graph.
   */
  public static RefundBannerUseCaseImpl newInstance(RestService restService,
      UseCaseErrorHandler errorHandler) {
    return new RefundBannerUseCaseImpl(restService, errorHandler);
  }
}
