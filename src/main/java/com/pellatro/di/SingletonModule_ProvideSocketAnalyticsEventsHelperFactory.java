/*
 * Assembles a SocketAnalyticsEventsHelper by passing an AnalyticsV2 and a SuperPropertiesHelper to
 * SingletonModule.INSTANCE.provideSocketAnalyticsEventsHelper. SuperPropertiesHelper is also an
 * input to the AnalyticsV2 factory. So when the providers share an instance, the same
 * SuperPropertiesHelper reaches this helper both directly and through AnalyticsV2. Construction
 * stores the providers only; get() resolves them and null-checks the result.
 */
package com.pellatro.di;

import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;
import com.pellatro.util.analytics.features.socket.SocketAnalyticsEventsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is metadata only; this class does not reuse one helper across get() calls.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvideSocketAnalyticsEventsHelperFactory implements Factory<SocketAnalyticsEventsHelper> {
  private final Provider<AnalyticsV2> analyticsV2Provider;

  private final Provider<SuperPropertiesHelper> superPropertiesHelperProvider;

  public SingletonModule_ProvideSocketAnalyticsEventsHelperFactory(
      Provider<AnalyticsV2> analyticsV2Provider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    this.analyticsV2Provider = analyticsV2Provider;
    this.superPropertiesHelperProvider = superPropertiesHelperProvider;
  }

  @Override
  public SocketAnalyticsEventsHelper get() {
    return provideSocketAnalyticsEventsHelper(analyticsV2Provider.get(), superPropertiesHelperProvider.get());
  }

  public static SingletonModule_ProvideSocketAnalyticsEventsHelperFactory create(
      Provider<AnalyticsV2> analyticsV2Provider,
      Provider<SuperPropertiesHelper> superPropertiesHelperProvider) {
    return new SingletonModule_ProvideSocketAnalyticsEventsHelperFactory(analyticsV2Provider, superPropertiesHelperProvider);
  }

  /**
   * Static path for callers that already hold both objects. It performs the same null check as
   * get().
   */
  public static SocketAnalyticsEventsHelper provideSocketAnalyticsEventsHelper(
      AnalyticsV2 analyticsV2, SuperPropertiesHelper superPropertiesHelper) {
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideSocketAnalyticsEventsHelper(analyticsV2, superPropertiesHelper));
  }
}
