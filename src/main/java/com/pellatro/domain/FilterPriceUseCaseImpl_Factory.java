/*
 * Provides FilterPriceUseCaseImpl to Dagger. Providers for a RestService and a UseCaseErrorHandler
 * are stored when the factory is built. get resolves them and passes the values to newInstance,
 * which invokes the constructor.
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
public final class FilterPriceUseCaseImpl_Factory implements Factory<FilterPriceUseCaseImpl> {
  // Kept as a Provider so the service is fetched inside get rather than at construction.
  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public FilterPriceUseCaseImpl_Factory(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public FilterPriceUseCaseImpl get() {
    // Values are taken in constructor order, service then handler. A new use case object results
    // from every call.
    return newInstance(restServiceProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static FilterPriceUseCaseImpl_Factory create(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Records the providers without calling them.
    return new FilterPriceUseCaseImpl_Factory(restServiceProvider, useCaseErrorHandlerProvider);
  }

  // Builds the use case directly from dependencies that are already resolved.
  public static FilterPriceUseCaseImpl newInstance(RestService restService,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new FilterPriceUseCaseImpl(restService, useCaseErrorHandler);
  }
}
