/*
 * Supplies the analytics field of a ZodiacFirebaseMessagingService through Dagger. create keeps
 * the AnalyticsV2 provider, and each injectMembers call takes one value from it and writes that
 * value through injectAnalyticsV2.
 */
package com.pellatro.services;

import com.pellatro.util.analytics.common.AnalyticsV2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected ZodiacFirebaseMessagingService fields directly, so those fields must stay non-private and in this
 * package.
 */
@QualifierMetadata
@DaggerGenerated
public final class ZodiacFirebaseMessagingService_MembersInjector implements MembersInjector<ZodiacFirebaseMessagingService> {
  private final Provider<AnalyticsV2> analyticsV2Provider;

  public ZodiacFirebaseMessagingService_MembersInjector(
      Provider<AnalyticsV2> analyticsV2Provider) {
    this.analyticsV2Provider = analyticsV2Provider;
  }

  public static MembersInjector<ZodiacFirebaseMessagingService> create(
      Provider<AnalyticsV2> analyticsV2Provider) {
    return new ZodiacFirebaseMessagingService_MembersInjector(analyticsV2Provider);
  }

  @Override
  public void injectMembers(ZodiacFirebaseMessagingService instance) {
    // Each injection asks the provider again, so whether instances are shared depends on the
    // provider's scope.
    injectAnalyticsV2(instance, analyticsV2Provider.get());
  }

  /**
   * The method is named after the provider, but the field it sets is analytics, as the signature
   * annotation records.
   */
  @InjectedFieldSignature("com.pellatro.services.ZodiacFirebaseMessagingService.analytics")
  public static void injectAnalyticsV2(ZodiacFirebaseMessagingService instance, AnalyticsV2 analyticsV2) {
    instance.analytics = analyticsV2;
  }
}
