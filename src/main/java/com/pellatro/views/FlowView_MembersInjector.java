/*
 * Supplies a FlowView's Analytics dependency through a Provider kept for the injector's lifetime.
 * injectMembers and the static injectAnalytics both end in the same field write, so code that
 * already holds an Analytics can call injectAnalytics directly.
 */
package com.pellatro.views;

import com.pellatro.util.analytics.common.Analytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FlowView_MembersInjector implements MembersInjector<FlowView> {
  /**
   * Held rather than resolved once, so every injection asks it again.
   */
  private final Provider<Analytics> analyticsProvider;

  public FlowView_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<FlowView> create(Provider<Analytics> analyticsProvider) {
    return new FlowView_MembersInjector(analyticsProvider);
  }

  /**
   * Takes a fresh Analytics from the provider and writes the field directly, so it must not be private.
   */
  @Override
  public void injectMembers(FlowView instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.pellatro.views.FlowView.analytics")
  public static void injectAnalytics(FlowView instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
