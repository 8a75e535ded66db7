/*
 * Supplies AdvisorsUseCaseImpl to Dagger. The constructor keeps providers for an AdvisorsRepo, a
 * RestService and a UseCaseErrorHandler. get turns them into concrete values and forwards them to
 * newInstance, which runs the use case constructor.
 */
package com.pellatro.domain;

import com.pellatro.network.repositories.AdvisorsRepo;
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
public final class AdvisorsUseCaseImpl_Factory implements Factory<AdvisorsUseCaseImpl> {
  // Stored as a Provider rather than a repo instance, so the repo is looked up only when get runs.
  private final Provider<AdvisorsRepo> advisorsRepoProvider;

  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public AdvisorsUseCaseImpl_Factory(Provider<AdvisorsRepo> advisorsRepoProvider,
      Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.advisorsRepoProvider = advisorsRepoProvider;
    this.restServiceProvider = restServiceProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public AdvisorsUseCaseImpl get() {
    // The values are passed in the order the constructor expects: repo, REST service, error
    // handler. No caching happens here, so two calls give two distinct objects.
    return newInstance(advisorsRepoProvider.get(), restServiceProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static AdvisorsUseCaseImpl_Factory create(Provider<AdvisorsRepo> advisorsRepoProvider,
      Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Creating the factory is cheap because it only stores the providers; dependency lookups wait
    // until get.
    return new AdvisorsUseCaseImpl_Factory(advisorsRepoProvider, restServiceProvider, useCaseErrorHandlerProvider);
  }

  public static AdvisorsUseCaseImpl newInstance(AdvisorsRepo advisorsRepo, RestService restService,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new AdvisorsUseCaseImpl(advisorsRepo, restService, useCaseErrorHandler);
  }
}
