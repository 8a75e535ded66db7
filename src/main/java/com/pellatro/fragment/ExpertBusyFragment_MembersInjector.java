/*
 * Dagger's field injector for ExpertBusyFragment. It holds a provider for the analytics object
 * and, in injectMembers, asks it once and assigns the result to the fragment's field. The static
 * injectAnalyticsV2 lets generated components assign the field without building an injector.
 */
package com.pellatro.fragment;

import com.pellatro.util.analytics.common.AnalyticsV2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected ExpertBusyFragment fields directly, so those fields must stay non-private and in this
 * package.
 */
@QualifierMetadata
@DaggerGenerated
public final class ExpertBusyFragment_MembersInjector implements MembersInjector<ExpertBusyFragment> {
  /**
   * Asked on each injectMembers call, so whether fragments share one AnalyticsV2 depends on the
   * provider's scope.
   */
  private final Provider<AnalyticsV2> analyticsV2Provider;

  public ExpertBusyFragment_MembersInjector(
      Provider<AnalyticsV2> analyticsV2Provider) {
    this.analyticsV2Provider = analyticsV2Provider;
  }

  public static MembersInjector<ExpertBusyFragment> create(
      Provider<AnalyticsV2> analyticsV2Provider) {
    return new ExpertBusyFragment_MembersInjector(analyticsV2Provider);
  }

  @Override
  public void injectMembers(ExpertBusyFragment instance) {
    injectAnalyticsV2(instance, analyticsV2Provider.get());
  }

  /**
   * The annotation records which fragment field this method writes.
   */
  @InjectedFieldSignature("com.pellatro.fragment.ExpertBusyFragment.analyticsV2")
  public static void injectAnalyticsV2(ExpertBusyFragment instance, AnalyticsV2 analyticsV2) {
    instance.analyticsV2 = analyticsV2;
  }
}
