/*
 * Supplies the analytics field of a CallChatReceiver through Dagger. The component builds this
 * injector with a provider via create. Each injectMembers call takes one value from that provider
 * and hands it to the static injectAnalyticsV2, which writes the field directly.
 */
package com.pellatro.receivers;

import com.pellatro.util.analytics.common.AnalyticsV2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CallChatReceiver_MembersInjector implements MembersInjector<CallChatReceiver> {
  private final Provider<AnalyticsV2> analyticsV2Provider;

  public CallChatReceiver_MembersInjector(Provider<AnalyticsV2> analyticsV2Provider) {
    this.analyticsV2Provider = analyticsV2Provider;
  }

  @Override
  public void injectMembers(CallChatReceiver instance) {
    // Each injection calls get once, so whether receivers share one AnalyticsV2 depends on how the
    // provider is scoped.
    injectAnalyticsV2(instance, analyticsV2Provider.get());
  }

  public static MembersInjector<CallChatReceiver> create(Provider<AnalyticsV2> analyticsV2Provider) {
    return new CallChatReceiver_MembersInjector(analyticsV2Provider);
  }

  @InjectedFieldSignature("com.pellatro.receivers.CallChatReceiver.analyticsV2")
  public static void injectAnalyticsV2(CallChatReceiver instance, AnalyticsV2 analyticsV2) {
    instance.analyticsV2 = analyticsV2;
  }
}
