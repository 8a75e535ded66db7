/*
 * Creates HomeVM instances from six dependency providers held in final fields. Each get() pulls
 * one value from every provider and hands them to newInstance, which calls the HomeVM constructor,
 * so every call yields a fresh view model.
 */
package com.pellatro.ui.readings.home;

import com.pellatro.domain.CouponsUseCase;
import com.pellatro.domain.FavoriteUseCase;
import com.pellatro.domain.HomeUseCase;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.pref.SharedPrefManager;
import com.pellatro.util.resources.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeVM_Factory implements Factory<HomeVM> {
  /**
   * Providers are kept instead of values, so resolving the dependencies is put off until each
   * get() call.
   */
  private final Provider<HomeUseCase> homeUseCaseProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<CouponsUseCase> couponsUseCaseProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<AnalyticsV2> analyticsProvider;

  public HomeVM_Factory(Provider<HomeUseCase> homeUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider, Provider<ResourceProvider> resourceProvider,
      Provider<CouponsUseCase> couponsUseCaseProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<AnalyticsV2> analyticsProvider) {
    this.homeUseCaseProvider = homeUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.resourceProvider = resourceProvider;
    this.couponsUseCaseProvider = couponsUseCaseProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HomeVM get() {
    // Values are requested in constructor order; a failing provider stops the call before HomeVM
    // is built, and the remaining providers are not asked.
    return newInstance(homeUseCaseProvider.get(), favoriteUseCaseProvider.get(), resourceProvider.get(), couponsUseCaseProvider.get(), sharedPrefManagerProvider.get(), analyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same six providers in the same order.
   */
  public static HomeVM_Factory create(Provider<HomeUseCase> homeUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider, Provider<ResourceProvider> resourceProvider,
      Provider<CouponsUseCase> couponsUseCaseProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<AnalyticsV2> analyticsProvider) {
    return new HomeVM_Factory(homeUseCaseProvider, favoriteUseCaseProvider, resourceProvider, couponsUseCaseProvider, sharedPrefManagerProvider, analyticsProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the six dependencies; the parameter order
   * here, with ResourceProvider third and SharedPrefManager fifth, must match HomeVM's
   * constructor.
   */
  public static HomeVM newInstance(HomeUseCase huc, FavoriteUseCase fuc,
      ResourceProvider resourceProvider, CouponsUseCase cuc, SharedPrefManager sharedPrefManager,
      AnalyticsV2 analytics) {
    return new HomeVM(huc, fuc, resourceProvider, cuc, sharedPrefManager, analytics);
  }
}
