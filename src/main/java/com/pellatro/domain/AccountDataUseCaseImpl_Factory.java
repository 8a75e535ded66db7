/*
 * Builds AccountDataUseCaseImpl objects for the Dagger graph. It holds one provider for each
 * constructor dependency. get pulls a RestService and a UseCaseErrorHandler from those providers
 * and passes both to newInstance, which calls the constructor.
 */
package com.pellatro.domain;

import com.pellatro.network.retrofit.RestService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountDataUseCaseImpl_Factory implements Factory<AccountDataUseCaseImpl> {
  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public AccountDataUseCaseImpl_Factory(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public AccountDataUseCaseImpl get() {
    // The providers are asked in constructor-argument order on every call. Nothing here caches the
    // result, so each call returns a separate use case object.
    return newInstance(restServiceProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static AccountDataUseCaseImpl_Factory create(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    return new AccountDataUseCaseImpl_Factory(restServiceProvider, useCaseErrorHandlerProvider);
  }

  // Static, so an instance can be built from dependencies already in hand without creating a
  // factory object first.
  public static AccountDataUseCaseImpl newInstance(RestService restService,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new AccountDataUseCaseImpl(restService, useCaseErrorHandler);
  }
}
