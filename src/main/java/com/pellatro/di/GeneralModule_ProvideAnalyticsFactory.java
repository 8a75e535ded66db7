/*
 * Dagger factory that obtains Analytics from the GeneralModule it was created with. get() and the
 * public static provideAnalytics follow the same path, and the static form lets callers get the
 * value without a factory instance.
 */
package com.pellatro.di;

import com.pellatro.util.analytics.common.Analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped, but the module hands out Analytics.getInstance(), so every injection point shares the one process-wide Analytics.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeneralModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  /**
   * Kept for the factory's lifetime, so every get() calls back into this same module instance.
   */
  private final GeneralModule module;

  public GeneralModule_ProvideAnalyticsFactory(GeneralModule module) {
    this.module = module;
  }

  @Override
  public Analytics get() {
    return provideAnalytics(module);
  }

  public static GeneralModule_ProvideAnalyticsFactory create(GeneralModule module) {
    return new GeneralModule_ProvideAnalyticsFactory(module);
  }

  public static Analytics provideAnalytics(GeneralModule instance) {
    // A null from the module throws NullPointerException here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics());
  }
}
