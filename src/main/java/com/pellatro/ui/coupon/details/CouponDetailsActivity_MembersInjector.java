/*
 * Sets the analyticsV2 field of a CouponDetailsActivity from a Provider, taking a value from the
 * provider on each injectMembers call. create is a static factory around the constructor.
 * injectAnalyticsV2 writes the package-visible field directly, which requires this class to sit in
 * the activity's package.
 */
package com.pellatro.ui.coupon.details;

import com.pellatro.util.analytics.common.AnalyticsV2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CouponDetailsActivity_MembersInjector implements MembersInjector<CouponDetailsActivity> {
  private final Provider<AnalyticsV2> analyticsV2Provider;

  public CouponDetailsActivity_MembersInjector(Provider<AnalyticsV2> analyticsV2Provider) {
    this.analyticsV2Provider = analyticsV2Provider;
  }

  public static MembersInjector<CouponDetailsActivity> create(
      Provider<AnalyticsV2> analyticsV2Provider) {
    return new CouponDetailsActivity_MembersInjector(analyticsV2Provider);
  }

  @Override
  public void injectMembers(CouponDetailsActivity instance) {
    injectAnalyticsV2(instance, analyticsV2Provider.get());
  }

  @InjectedFieldSignature("com.pellatro.ui.coupon.details.CouponDetailsActivity.analyticsV2")
  public static void injectAnalyticsV2(CouponDetailsActivity instance, AnalyticsV2 analyticsV2) {
    instance.analyticsV2 = analyticsV2;
  }
}
