/*
 * Builds FavoriteUseCaseImpl instances for Dagger from a RestService and a UseCaseErrorHandler.
 * get resolves both stored providers and hands the values to newInstance, which calls the
 * constructor in the same order.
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
public final class FavoriteUseCaseImpl_Factory implements Factory<FavoriteUseCaseImpl> {
  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public FavoriteUseCaseImpl_Factory(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.restServiceProvider = restServiceProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public FavoriteUseCaseImpl get() {
    // Both providers are asked again on every call, and a new FavoriteUseCaseImpl is returned each
    // time; this class keeps no instance.
    return newInstance(restServiceProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static FavoriteUseCaseImpl_Factory create(Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Just wraps the providers; resolving them is left to get.
    return new FavoriteUseCaseImpl_Factory(restServiceProvider, useCaseErrorHandlerProvider);
  }

  // Usable on its own when the REST service and error handler are already at hand.
  public static FavoriteUseCaseImpl newInstance(RestService restService,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new FavoriteUseCaseImpl(restService, useCaseErrorHandler);
  }
}
