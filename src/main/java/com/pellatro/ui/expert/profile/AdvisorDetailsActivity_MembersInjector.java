/*
 * Holds a provider for each of the activity's two injected dependencies. When injectMembers runs,
 * it takes one value from each provider and assigns it to the matching field. create is the
 * factory that builds the injector from its providers, and the static inject methods each set a
 * single field and can be called on their own. Each injectMembers call asks the providers again,
 * so whether instances are reused depends on how those providers are bound.
 */
package com.pellatro.ui.expert.profile;

import com.pellatro.util.analytics.common.AnalyticsV2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected AdvisorDetailsActivity fields directly, so those fields must stay non-private for the
 * assignments to compile.
 */
@QualifierMetadata
@DaggerGenerated
public final class AdvisorDetailsActivity_MembersInjector implements MembersInjector<AdvisorDetailsActivity> {
  private final Provider<AdvisorDetailsVM> advisorDetailsVMProvider;

  private final Provider<AnalyticsV2> analyticsV2Provider;

  public AdvisorDetailsActivity_MembersInjector(Provider<AdvisorDetailsVM> advisorDetailsVMProvider,
      Provider<AnalyticsV2> analyticsV2Provider) {
    this.advisorDetailsVMProvider = advisorDetailsVMProvider;
    this.analyticsV2Provider = analyticsV2Provider;
  }

  public static MembersInjector<AdvisorDetailsActivity> create(Provider<AdvisorDetailsVM> advisorDetailsVMProvider,
      Provider<AnalyticsV2> analyticsV2Provider) {
    return new AdvisorDetailsActivity_MembersInjector(advisorDetailsVMProvider, analyticsV2Provider);
  }

  @Override
  public void injectMembers(AdvisorDetailsActivity instance) {
    injectAdvisorDetailsVM(instance, advisorDetailsVMProvider.get());
    injectAnalyticsV2(instance, analyticsV2Provider.get());
  }

  /**
   * The annotation names the exact field this method writes.
   */
  @InjectedFieldSignature("com.pellatro.ui.expert.profile.AdvisorDetailsActivity.advisorDetailsVM")
  public static void injectAdvisorDetailsVM(AdvisorDetailsActivity instance, AdvisorDetailsVM advisorDetailsVM) {
    instance.advisorDetailsVM = advisorDetailsVM;
  }

  @InjectedFieldSignature("com.pellatro.ui.expert.profile.AdvisorDetailsActivity.analyticsV2")
  public static void injectAnalyticsV2(AdvisorDetailsActivity instance, AnalyticsV2 analyticsV2) {
    instance.analyticsV2 = analyticsV2;
  }
}
