/*
 * Creates CreditsUseCaseImpl objects for Dagger. get resolves a RestService and a
 * UseCaseErrorHandler from the two providers saved by the constructor, then newInstance passes
 * them to the use case constructor.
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
public final class CreditsUseCaseImpl_Factory implements Factory<CreditsUseCaseImpl> {
  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public CreditsUseCaseImpl_Factory(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public CreditsUseCaseImpl get() {
    // Both providers are called on each invocation, and a new CreditsUseCaseImpl results every
    // time, since nothing is cached here.
    return newInstance(restServiceProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static CreditsUseCaseImpl_Factory create(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Stores the providers without resolving them; lookups wait for get.
    return new CreditsUseCaseImpl_Factory(restServiceProvider, useCaseErrorHandlerProvider);
  }

  // Lets callers that already hold both dependencies build the use case directly.
  public static CreditsUseCaseImpl newInstance(RestService restService,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new CreditsUseCaseImpl(restService, useCaseErrorHandler);
  }
}
