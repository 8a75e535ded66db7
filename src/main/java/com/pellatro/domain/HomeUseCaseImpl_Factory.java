/*
 * Produces HomeUseCaseImpl objects for Dagger. get resolves a RestService and a
 * UseCaseErrorHandler from the two providers held since construction and passes them to
 * newInstance, which calls the constructor.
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
public final class HomeUseCaseImpl_Factory implements Factory<HomeUseCaseImpl> {
  // A Provider, so the service is looked up only when get runs.
  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public HomeUseCaseImpl_Factory(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public HomeUseCaseImpl get() {
    // Queries both providers on every call and builds a separate HomeUseCaseImpl each time.
    return newInstance(restServiceProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static HomeUseCaseImpl_Factory create(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Wraps the providers without resolving them.
    return new HomeUseCaseImpl_Factory(restServiceProvider, useCaseErrorHandlerProvider);
  }

  // For callers that already have both dependencies and need no factory.
  public static HomeUseCaseImpl newInstance(RestService restService,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new HomeUseCaseImpl(restService, useCaseErrorHandler);
  }
}
