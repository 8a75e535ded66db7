/*
 * Supplies DailyCouponsUseCaseImpl to Dagger, using a RestService and a UseCaseErrorHandler. The
 * constructor keeps one provider for each. get resolves them in constructor order, and newInstance
 * performs the actual construction.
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
public final class DailyCouponsUseCaseImpl_Factory implements Factory<DailyCouponsUseCaseImpl> {
  // A Provider rather than a direct reference, so the service is obtained only when get is called.
  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public DailyCouponsUseCaseImpl_Factory(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public DailyCouponsUseCaseImpl get() {
    // Resolves the service first and then the handler. Each call builds a fresh
    // DailyCouponsUseCaseImpl.
    return newInstance(restServiceProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static DailyCouponsUseCaseImpl_Factory create(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Creating the factory resolves nothing; it only records the two providers.
    return new DailyCouponsUseCaseImpl_Factory(restServiceProvider, useCaseErrorHandlerProvider);
  }

  public static DailyCouponsUseCaseImpl newInstance(RestService restService,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new DailyCouponsUseCaseImpl(restService, useCaseErrorHandler);
  }
}
