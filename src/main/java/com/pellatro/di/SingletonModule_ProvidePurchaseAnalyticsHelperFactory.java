/*
 * Builds a PurchaseAnalyticsHelper from an AnalyticsV2 and a SharedPrefManager by delegating to
 * SingletonModule.INSTANCE.providePurchaseAnalyticsHelper. It takes no Application. If
 * analyticsV2Provider is backed by SingletonModule_ProvideAnalyticsV2Factory, resolving it also
 * requires an Application and a SuperPropertiesHelper, so one get() here can reach further than
 * its two parameters suggest.
 */
package com.pellatro.di;

import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper;
import com.pellatro.util.pref.SharedPrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvidePurchaseAnalyticsHelperFactory implements Factory<PurchaseAnalyticsHelper> {
  private final Provider<AnalyticsV2> analyticsV2Provider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  public SingletonModule_ProvidePurchaseAnalyticsHelperFactory(
      Provider<AnalyticsV2> analyticsV2Provider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    this.analyticsV2Provider = analyticsV2Provider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
  }

  @Override
  public PurchaseAnalyticsHelper get() {
    // Both providers are resolved on every call. This class caches no PurchaseAnalyticsHelper,
    // despite the Singleton scope metadata.
    return providePurchaseAnalyticsHelper(analyticsV2Provider.get(), sharedPrefManagerProvider.get());
  }

  public static SingletonModule_ProvidePurchaseAnalyticsHelperFactory create(
      Provider<AnalyticsV2> analyticsV2Provider,
      Provider<SharedPrefManager> sharedPrefManagerProvider) {
    return new SingletonModule_ProvidePurchaseAnalyticsHelperFactory(analyticsV2Provider, sharedPrefManagerProvider);
  }

  public static PurchaseAnalyticsHelper providePurchaseAnalyticsHelper(AnalyticsV2 analyticsV2,
      SharedPrefManager sharedPrefManager) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.providePurchaseAnalyticsHelper(analyticsV2, sharedPrefManager));
  }
}
