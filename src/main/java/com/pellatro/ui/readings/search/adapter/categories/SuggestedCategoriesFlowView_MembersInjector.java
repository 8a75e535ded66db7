/*
 * Fills the categories view's analytics field from a provider, either per instance through
 * injectMembers or directly through injectAnalytics.
 */
package com.pellatro.ui.readings.search.adapter.categories;

import com.pellatro.util.analytics.common.Analytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SuggestedCategoriesFlowView_MembersInjector implements MembersInjector<SuggestedCategoriesFlowView> {
  /**
   * Queried on every injectMembers call and never cached here.
   */
  private final Provider<Analytics> analyticsProvider;

  public SuggestedCategoriesFlowView_MembersInjector(Provider<Analytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that matches the constructor.
   */
  public static MembersInjector<SuggestedCategoriesFlowView> create(Provider<Analytics> analyticsProvider) {
    return new SuggestedCategoriesFlowView_MembersInjector(analyticsProvider);
  }

  /**
   * Takes a fresh Analytics from the provider and writes the field directly, so it must not be private.
   */
  @Override
  public void injectMembers(SuggestedCategoriesFlowView instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The signature string names the field this method writes.
   */
  @InjectedFieldSignature("com.pellatro.ui.readings.search.adapter.categories.SuggestedCategoriesFlowView.analytics")
  public static void injectAnalytics(SuggestedCategoriesFlowView instance, Analytics analytics) {
    // Overwrites any analytics the view already holds.
    instance.analytics = analytics;
  }
}
