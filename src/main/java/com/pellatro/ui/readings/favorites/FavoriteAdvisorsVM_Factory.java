/*
 * Creates FavoriteAdvisorsVM objects for Dagger from five providers: advisors, coupons, favorites,
 * resources and analytics. The constructor and create() only store the providers. get() pulls one
 * value from each and builds the view model through newInstance(), which can also be called
 * directly with ready-made dependencies. Nothing is cached between get() calls by this class.
 */
package com.pellatro.ui.readings.favorites;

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
public final class FavoriteAdvisorsVM_Factory implements Factory<FavoriteAdvisorsVM> {
  // Read on every get(); sharing of the resolved objects between view models follows each
  // provider's binding.
  private final Provider<AdvisorsUseCase> advisorsUseCaseProvider;

  private final Provider<CouponsUseCase> couponsUseCaseProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AnalyticsV2> analyticsProvider;

  public FavoriteAdvisorsVM_Factory(Provider<AdvisorsUseCase> advisorsUseCaseProvider,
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
  public FavoriteAdvisorsVM get() {
    // Arguments are resolved in the constructor's parameter order. An exception from any provider
    // propagates and no view model is created.
    return newInstance(advisorsUseCaseProvider.get(), couponsUseCaseProvider.get(), favoriteUseCaseProvider.get(), resourceProvider.get(), analyticsProvider.get());
  }

  public static FavoriteAdvisorsVM_Factory create(Provider<AdvisorsUseCase> advisorsUseCaseProvider,
      Provider<CouponsUseCase> couponsUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider,
      Provider<ResourceProvider> resourceProvider, Provider<AnalyticsV2> analyticsProvider) {
    return new FavoriteAdvisorsVM_Factory(advisorsUseCaseProvider, couponsUseCaseProvider, favoriteUseCaseProvider, resourceProvider, analyticsProvider);
  }

  public static FavoriteAdvisorsVM newInstance(AdvisorsUseCase advisorsUseCase,
      CouponsUseCase couponsUseCase, FavoriteUseCase favoriteUseCase,
      ResourceProvider resourceProvider, AnalyticsV2 analytics) {
    return new FavoriteAdvisorsVM(advisorsUseCase, couponsUseCase, favoriteUseCase, resourceProvider, analytics);
  }
}
