/*
 * Produces CouponsUseCaseImpl for Dagger from a CouponsRepo, a RestService and a
 * UseCaseErrorHandler. get reads one value from each stored provider and passes the three values,
 * in that order, to newInstance, which calls the constructor.
 */
package com.pellatro.domain;

import com.pellatro.network.repositories.CouponsRepo;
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
public final class CouponsUseCaseImpl_Factory implements Factory<CouponsUseCaseImpl> {
  // Held as a Provider so the repo is resolved per get call rather than when the factory is
  // created.
  private final Provider<CouponsRepo> couponsRepoProvider;

  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public CouponsUseCaseImpl_Factory(Provider<CouponsRepo> couponsRepoProvider,
      Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.couponsRepoProvider = couponsRepoProvider;
    this.restServiceProvider = restServiceProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public CouponsUseCaseImpl get() {
    // Every call goes through the three providers again and constructs a new use case. Whether the
    // dependencies are shared depends only on what the providers hand back.
    return newInstance(couponsRepoProvider.get(), restServiceProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static CouponsUseCaseImpl_Factory create(Provider<CouponsRepo> couponsRepoProvider,
      Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Only captures the providers; no dependency is resolved at this point.
    return new CouponsUseCaseImpl_Factory(couponsRepoProvider, restServiceProvider, useCaseErrorHandlerProvider);
  }

  public static CouponsUseCaseImpl newInstance(CouponsRepo couponsRepo, RestService restService,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new CouponsUseCaseImpl(couponsRepo, restService, useCaseErrorHandler);
  }
}
