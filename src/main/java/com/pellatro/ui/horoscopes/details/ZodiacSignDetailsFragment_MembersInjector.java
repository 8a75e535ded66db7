/*
 * Copies one dependency into the fragment: injectMembers asks the provider for an AnalyticsV2 and
 * hands it to the static injectAnalytics, which assigns the fragment's analytics field directly,
 * so that field has to be visible from this package.
 */
package com.pellatro.ui.horoscopes.details;

import com.pellatro.util.analytics.common.AnalyticsV2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ZodiacSignDetailsFragment_MembersInjector implements MembersInjector<ZodiacSignDetailsFragment> {
  private final Provider<AnalyticsV2> analyticsProvider;

  public ZodiacSignDetailsFragment_MembersInjector(
      Provider<AnalyticsV2> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ZodiacSignDetailsFragment> create(
      Provider<AnalyticsV2> analyticsProvider) {
    return new ZodiacSignDetailsFragment_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ZodiacSignDetailsFragment instance) {
    // The provider is asked again on every call, so each injected fragment gets whatever it
    // returns at that moment.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.pellatro.ui.horoscopes.details.ZodiacSignDetailsFragment.analytics")
  public static void injectAnalytics(ZodiacSignDetailsFragment instance, AnalyticsV2 analytics) {
    instance.analytics = analytics;
  }
}
