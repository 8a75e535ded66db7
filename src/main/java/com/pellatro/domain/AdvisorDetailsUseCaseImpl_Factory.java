/*
 * Creates AdvisorDetailsUseCaseImpl instances for Dagger from three dependencies: an AdvisorsRepo,
 * a RestService and a UseCaseErrorHandler. The three providers are stored when the factory is
 * built. get resolves them, and newInstance hands the results to the use case's constructor in
 * that same order.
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
public final class AdvisorDetailsUseCaseImpl_Factory implements Factory<AdvisorDetailsUseCaseImpl> {
  private final Provider<AdvisorsRepo> advisorsRepoProvider;

  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public AdvisorDetailsUseCaseImpl_Factory(Provider<AdvisorsRepo> advisorsRepoProvider,
      Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.advisorsRepoProvider = advisorsRepoProvider;
    this.restServiceProvider = restServiceProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public AdvisorDetailsUseCaseImpl get() {
    // Each call resolves all three providers again and constructs a new use case. Whether the
    // dependencies themselves are shared depends on what the providers return, not on this class.
    return newInstance(advisorsRepoProvider.get(), restServiceProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static AdvisorDetailsUseCaseImpl_Factory create(
      Provider<AdvisorsRepo> advisorsRepoProvider, Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Only wraps the given providers; none of them is resolved until get is called.
    return new AdvisorDetailsUseCaseImpl_Factory(advisorsRepoProvider, restServiceProvider, useCaseErrorHandlerProvider);
  }

  public static AdvisorDetailsUseCaseImpl newInstance(AdvisorsRepo advisorsRepo,
      RestService restService, UseCaseErrorHandler useCaseErrorHandler) {
    // The argument order here must match the constructor: repo, REST service, error handler.
    return new AdvisorDetailsUseCaseImpl(advisorsRepo, restService, useCaseErrorHandler);
  }
}
