/*
 * Builds AdvisorsWithCouponsVM objects for Dagger by holding one provider per constructor
 * dependency and resolving them only when asked. create() wraps the five providers in a factory.
 * get() asks each provider for a value and passes the results to newInstance(). newInstance()
 * calls the view model constructor directly, so it also serves callers that already hold the
 * dependencies. The factory keeps no state beyond the providers it was given.
 */
package com.pellatro.ui.readings.advisors_with_coupons;

import com.pellatro.domain.AdvisorsUseCase;
import com.pellatro.domain.CouponsUseCase;
import com.pellatro.domain.FavoriteUseCase;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.resources.ResourceProvider;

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
    "rawtypes"
})
public final class AdvisorsWithCouponsVM_Factory implements Factory<AdvisorsWithCouponsVM> {
  // The provider fields are fixed at construction and read on every get(). Whether two view models
  // share a dependency depends on how each provider is bound, not on this class.
  private final Provider<AdvisorsUseCase> advisorsUseCaseProvider;

  private final Provider<CouponsUseCase> couponsUseCaseProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AnalyticsV2> analyticsProvider;

  public AdvisorsWithCouponsVM_Factory(Provider<AdvisorsUseCase> advisorsUseCaseProvider,
      Provider<CouponsUseCase> couponsUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<ResourceProvider> resourceProvider, Provider<AnalyticsV2> analyticsProvider) {
    this.advisorsUseCaseProvider = advisorsUseCaseProvider;
    this.couponsUseCaseProvider = couponsUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.resourceProvider = resourceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AdvisorsWithCouponsVM get() {
    // Providers are resolved left to right in constructor order: advisors, coupons, favorites,
    // resources, analytics. If one throws, no view model is built.
    return newInstance(advisorsUseCaseProvider.get(), couponsUseCaseProvider.get(), favoriteUseCaseProvider.get(), resourceProvider.get(), analyticsProvider.get());
  }

  public static AdvisorsWithCouponsVM_Factory create(Provider<AdvisorsUseCase> advisorsUseCaseProvider,
      Provider<CouponsUseCase> couponsUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<ResourceProvider> resourceProvider, Provider<AnalyticsV2> analyticsProvider) {
    return new AdvisorsWithCouponsVM_Factory(advisorsUseCaseProvider, couponsUseCaseProvider, favoriteUseCaseProvider, resourceProvider, analyticsProvider);
  }

  public static AdvisorsWithCouponsVM newInstance(AdvisorsUseCase advisorsUseCase,
      CouponsUseCase couponsUseCase, FavoriteUseCase favoriteUseCase,
      ResourceProvider resourceProvider, AnalyticsV2 analytics) {
    return new AdvisorsWithCouponsVM(advisorsUseCase, couponsUseCase, favoriteUseCase, resourceProvider, analytics);
  }
}
