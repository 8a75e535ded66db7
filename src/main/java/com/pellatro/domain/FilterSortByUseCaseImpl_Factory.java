/*
 * Supplies FilterSortByUseCaseImpl through Dagger from a RestService and a UseCaseErrorHandler.
 * The two providers saved by the constructor are resolved in get, and newInstance passes the
 * results to the use case constructor in service-then-handler order.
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
public final class FilterSortByUseCaseImpl_Factory implements Factory<FilterSortByUseCaseImpl> {
  // Held as a Provider so that resolving the service is deferred to each get call.
  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public FilterSortByUseCaseImpl_Factory(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public FilterSortByUseCaseImpl get() {
    // No instance is cached, so every call resolves both providers again and returns a new
    // FilterSortByUseCaseImpl.
    return newInstance(restServiceProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static FilterSortByUseCaseImpl_Factory create(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Cheap to call because it only stores the two providers.
    return new FilterSortByUseCaseImpl_Factory(restServiceProvider, useCaseErrorHandlerProvider);
  }

  public static FilterSortByUseCaseImpl newInstance(RestService restService,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new FilterSortByUseCaseImpl(restService, useCaseErrorHandler);
  }
}
