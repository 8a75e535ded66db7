/*
 * Dagger members injector for ExpertSettingsActivity. create stores the analytics provider, and
 * injectMembers takes one AnalyticsV2 from it per call and passes it to the static
 * injectAnalyticsV2, which writes the field.
 */
package com.pellatro.activity;

import com.pellatro.util.analytics.common.AnalyticsV2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected ExpertSettingsActivity fields directly, so those fields must stay non-private and in this
 * package.
 */
@QualifierMetadata
@DaggerGenerated
public final class ExpertSettingsActivity_MembersInjector implements MembersInjector<ExpertSettingsActivity> {
  /**
   * Consulted on each injectMembers call; the provider's binding decides whether the same
   * AnalyticsV2 comes back every time.
   */
  private final Provider<AnalyticsV2> analyticsV2Provider;

  public ExpertSettingsActivity_MembersInjector(
      Provider<AnalyticsV2> analyticsV2Provider) {
    this.analyticsV2Provider = analyticsV2Provider;
  }

  public static MembersInjector<ExpertSettingsActivity> create(
      Provider<AnalyticsV2> analyticsV2Provider) {
    return new ExpertSettingsActivity_MembersInjector(analyticsV2Provider);
  }

  @Override
  public void injectMembers(ExpertSettingsActivity instance) {
    injectAnalyticsV2(instance, analyticsV2Provider.get());
  }

  @InjectedFieldSignature("com.pellatro.activity.ExpertSettingsActivity.analyticsV2")
  public static void injectAnalyticsV2(ExpertSettingsActivity instance, AnalyticsV2 analyticsV2) {
    // A plain field write with no null check; whatever the caller passes is stored.
    instance.analyticsV2 = analyticsV2;
  }
}
