/*
 * Sets the three injected fields of a TouchDashboardFragment from providers handed in at
 * construction. injectMembers pulls one value from each provider per call and writes it through
 * the static helpers, which can also be called one by one.
 */
package com.pellatro.ui.dashboard.brands.touch;

import com.pellatro.domain.AdvisorRandomCallEnableUseCase;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected TouchDashboardFragment fields directly, so those fields must stay non-private and in this
 * package.
 */
@QualifierMetadata
@DaggerGenerated
public final class TouchDashboardFragment_MembersInjector implements MembersInjector<TouchDashboardFragment> {
  /**
   * One provider per field; get is called on each injection, so whether a fragment gets a shared
   * or a new instance depends on the provider.
   */
  private final Provider<AdvisorRandomCallEnableUseCase> advisorRandomCallEnableUseCaseProvider;

  private final Provider<AnalyticsV2> analyticsV2Provider;

  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  /**
   * Keeps the providers, not their values; nothing is fetched until injectMembers runs.
   */
  public TouchDashboardFragment_MembersInjector(
      Provider<AdvisorRandomCallEnableUseCase> advisorRandomCallEnableUseCaseProvider,
      Provider<AnalyticsV2> analyticsV2Provider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    this.advisorRandomCallEnableUseCaseProvider = advisorRandomCallEnableUseCaseProvider;
    this.analyticsV2Provider = analyticsV2Provider;
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<TouchDashboardFragment> create(
      Provider<AdvisorRandomCallEnableUseCase> advisorRandomCallEnableUseCaseProvider,
      Provider<AnalyticsV2> analyticsV2Provider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    return new TouchDashboardFragment_MembersInjector(advisorRandomCallEnableUseCaseProvider, analyticsV2Provider, superPropertiesHelperProvider);
  }

  @Override
  public void injectMembers(TouchDashboardFragment instance) {
    // Fields are set in declaration order; a provider that throws leaves the later fields unset.
    injectAdvisorRandomCallEnableUseCase(instance, advisorRandomCallEnableUseCaseProvider.get());
    injectAnalyticsV2(instance, analyticsV2Provider.get());
    injectSuperPropertiesHelper(instance, superPropertiesHelperProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes.
   */
  @InjectedFieldSignature("com.pellatro.ui.dashboard.brands.touch.TouchDashboardFragment.advisorRandomCallEnableUseCase")
  public static void injectAdvisorRandomCallEnableUseCase(TouchDashboardFragment instance, AdvisorRandomCallEnableUseCase advisorRandomCallEnableUseCase) {
    // Plain field assignment with no null check, so a null from the provider is stored as is.
    instance.advisorRandomCallEnableUseCase = advisorRandomCallEnableUseCase;
  }

  @InjectedFieldSignature("com.pellatro.ui.dashboard.brands.touch.TouchDashboardFragment.analyticsV2")
  public static void injectAnalyticsV2(TouchDashboardFragment instance, AnalyticsV2 analyticsV2) {
    instance.analyticsV2 = analyticsV2;
  }

  @InjectedFieldSignature("com.pellatro.ui.dashboard.brands.touch.TouchDashboardFragment.superPropertiesHelper")
  public static void injectSuperPropertiesHelper(TouchDashboardFragment instance, SuperPropertiesHelper superPropertiesHelper) {
    instance.superPropertiesHelper = superPropertiesHelper;
  }
}
