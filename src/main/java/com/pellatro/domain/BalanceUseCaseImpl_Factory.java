/*
 * Produces BalanceUseCaseImpl objects through Dagger. In get, it resolves a RestService and a
 * UseCaseErrorHandler from the stored providers and passes them to newInstance, which invokes the
 * constructor.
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
public final class BalanceUseCaseImpl_Factory implements Factory<BalanceUseCaseImpl> {
  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public BalanceUseCaseImpl_Factory(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public BalanceUseCaseImpl get() {
    // Both providers are queried on every call, and a new BalanceUseCaseImpl is constructed each
    // time.
    return newInstance(restServiceProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static BalanceUseCaseImpl_Factory create(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Stores the providers without calling them, so resolving the dependencies waits until get.
    return new BalanceUseCaseImpl_Factory(restServiceProvider, useCaseErrorHandlerProvider);
  }

  // Skips the providers entirely, for callers that already hold both dependencies.
  public static BalanceUseCaseImpl newInstance(RestService restService,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new BalanceUseCaseImpl(restService, useCaseErrorHandler);
  }
}
