/*
 * Fills LockActivity's analyticsV2 field from a provider, asking the provider for a value once
 * each time injectMembers runs.
 */
package com.pellatro.ui.pin.lockscreen;

import com.pellatro.util.analytics.common.AnalyticsV2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class LockActivity_MembersInjector implements MembersInjector<LockActivity> {
  private final Provider<AnalyticsV2> analyticsV2Provider;

  public LockActivity_MembersInjector(
      Provider<AnalyticsV2> analyticsV2Provider) {
    this.analyticsV2Provider = analyticsV2Provider;
  }

  /**
   * Same as the constructor; a static factory so callers can obtain the injector without naming
   * the class.
   */
  public static MembersInjector<LockActivity> create(
      Provider<AnalyticsV2> analyticsV2Provider) {
    return new LockActivity_MembersInjector(analyticsV2Provider);
  }

  @Override
  public void injectMembers(LockActivity instance) {
    injectAnalyticsV2(instance, analyticsV2Provider.get());
  }

  @InjectedFieldSignature("com.pellatro.ui.pin.lockscreen.LockActivity.analyticsV2")
  public static void injectAnalyticsV2(LockActivity instance, AnalyticsV2 analyticsV2) {
    // Plain field write, so analyticsV2 must stay visible to this package for the assignment to
    // compile.
    instance.analyticsV2 = analyticsV2;
  }
}
