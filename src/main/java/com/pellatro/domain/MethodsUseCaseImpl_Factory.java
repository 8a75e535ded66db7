/*
 * Builds MethodsUseCaseImpl instances through Dagger from a RestService and a UseCaseErrorHandler.
 * get resolves the two providers stored by the constructor and forwards the values to newInstance,
 * which runs the constructor in the same order.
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
public final class MethodsUseCaseImpl_Factory implements Factory<MethodsUseCaseImpl> {
  // Held as a Provider so resolving the service waits until get.
  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public MethodsUseCaseImpl_Factory(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public MethodsUseCaseImpl get() {
    // Nothing is cached: both providers are called and a new MethodsUseCaseImpl is built on every
    // call.
    return newInstance(restServiceProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static MethodsUseCaseImpl_Factory create(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Captures the providers without resolving them.
    return new MethodsUseCaseImpl_Factory(restServiceProvider, useCaseErrorHandlerProvider);
  }

  // Builds the use case straight from dependencies the caller already holds.
  public static MethodsUseCaseImpl newInstance(RestService restService,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new MethodsUseCaseImpl(restService, useCaseErrorHandler);
  }
}
