/*
 * Builds AdvisorsFilterVM instances for the injection framework from eleven dependency providers.
 * The providers are passed in once, through the constructor or create(), and kept in final fields.
 * Each get() then asks every provider for a value and passes the eleven results to newInstance,
 * which calls the view model constructor. Nothing here caches a view model, so every get() call
 * yields a new AdvisorsFilterVM.
 */
package com.pellatro.ui.readings.filter;

import com.pellatro.domain.AdvisorsUseCase;
import com.pellatro.domain.CategoryUseCase;
import com.pellatro.domain.CouponsUseCase;
import com.pellatro.domain.FavoriteUseCase;
import com.pellatro.domain.FilterPriceUseCase;
import com.pellatro.domain.FilterSortByUseCase;
import com.pellatro.domain.LanguagesUseCase;
import com.pellatro.domain.MethodsUseCase;
import com.pellatro.domain.RandomAdvisorUseCase;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.resources.ResourceProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope and qualifier metadata annotations carry no values, and get() below constructs a new
 * view model on each call instead of reusing one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdvisorsFilterVM_Factory implements Factory<AdvisorsFilterVM> {
  /**
   * Each field stores a provider rather than a dependency, so no use case or helper is obtained
   * until get() runs, and each one is requested again for every view model built.
   */
  private final Provider<AdvisorsUseCase> advisorsUseCaseProvider;

  private final Provider<CategoryUseCase> categoryUseCaseProvider;

  private final Provider<MethodsUseCase> methodsUseCaseProvider;

  private final Provider<CouponsUseCase> couponsUseCaseProvider;

  private final Provider<RandomAdvisorUseCase> randomAdvisorUseCaseProvider;

  private final Provider<LanguagesUseCase> languagesUseCaseProvider;

  private final Provider<FilterPriceUseCase> filterPriceUseCaseProvider;

  private final Provider<FilterSortByUseCase> filterSortByUseCaseProvider;

  private final Provider<FavoriteUseCase> favoriteUseCaseProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<AnalyticsV2> analyticsProvider;

  /**
   * Only stores the providers and calls none of them, so constructing the factory does not create
   * or touch any dependency.
   */
  public AdvisorsFilterVM_Factory(Provider<AdvisorsUseCase> advisorsUseCaseProvider,
      Provider<CategoryUseCase> categoryUseCaseProvider,
      Provider<MethodsUseCase> methodsUseCaseProvider,
      Provider<CouponsUseCase> couponsUseCaseProvider,
      Provider<RandomAdvisorUseCase> randomAdvisorUseCaseProvider,
      Provider<LanguagesUseCase> languagesUseCaseProvider,
      Provider<FilterPriceUseCase> filterPriceUseCaseProvider,
      Provider<FilterSortByUseCase> filterSortByUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider, Provider<ResourceProvider> resourceProvider,
      Provider<AnalyticsV2> analyticsProvider) {
    this.advisorsUseCaseProvider = advisorsUseCaseProvider;
    this.categoryUseCaseProvider = categoryUseCaseProvider;
    this.methodsUseCaseProvider = methodsUseCaseProvider;
    this.couponsUseCaseProvider = couponsUseCaseProvider;
    this.randomAdvisorUseCaseProvider = randomAdvisorUseCaseProvider;
    this.languagesUseCaseProvider = languagesUseCaseProvider;
    this.filterPriceUseCaseProvider = filterPriceUseCaseProvider;
    this.filterSortByUseCaseProvider = filterSortByUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    this.resourceProvider = resourceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AdvisorsFilterVM get() {
    // Provider values are fetched left to right in the view model's parameter order; if any
    // provider throws, the later providers are not called and no view model is created.
    return newInstance(advisorsUseCaseProvider.get(), categoryUseCaseProvider.get(), methodsUseCaseProvider.get(), couponsUseCaseProvider.get(), randomAdvisorUseCaseProvider.get(), languagesUseCaseProvider.get(), filterPriceUseCaseProvider.get(), filterSortByUseCaseProvider.get(), favoriteUseCaseProvider.get(), resourceProvider.get(), analyticsProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same eleven providers in the same order.
   */
  public static AdvisorsFilterVM_Factory create(Provider<AdvisorsUseCase> advisorsUseCaseProvider,
      Provider<CategoryUseCase> categoryUseCaseProvider,
      Provider<MethodsUseCase> methodsUseCaseProvider,
      Provider<CouponsUseCase> couponsUseCaseProvider,
      Provider<RandomAdvisorUseCase> randomAdvisorUseCaseProvider,
      Provider<LanguagesUseCase> languagesUseCaseProvider,
      Provider<FilterPriceUseCase> filterPriceUseCaseProvider,
      Provider<FilterSortByUseCase> filterSortByUseCaseProvider,
      Provider<FavoriteUseCase> favoriteUseCaseProvider, Provider<ResourceProvider> resourceProvider,
      Provider<AnalyticsV2> analyticsProvider) {
    return new AdvisorsFilterVM_Factory(advisorsUseCaseProvider, categoryUseCaseProvider, methodsUseCaseProvider, couponsUseCaseProvider, randomAdvisorUseCaseProvider, languagesUseCaseProvider, filterPriceUseCaseProvider, filterSortByUseCaseProvider, favoriteUseCaseProvider, resourceProvider, analyticsProvider);
  }

  /**
   * Builds the view model directly from ready values and skips the providers; get() also goes
   * through here. A change to the AdvisorsFilterVM constructor signature must therefore be
   * mirrored in this parameter list, the fields, the constructor, create() and get().
   */
  public static AdvisorsFilterVM newInstance(AdvisorsUseCase auc, CategoryUseCase cuc,
      MethodsUseCase muc, CouponsUseCase couponsUseCase, RandomAdvisorUseCase rauc,
      LanguagesUseCase luc, FilterPriceUseCase fpuc, FilterSortByUseCase fsbuc,
      FavoriteUseCase fuc, ResourceProvider resourceProvider, AnalyticsV2 analytics) {
    return new AdvisorsFilterVM(auc, cuc, muc, couponsUseCase, rauc, luc, fpuc, fsbuc, fuc, resourceProvider, analytics);
  }
}
