/*
 * Dagger factory that supplies EventBus from the GeneralModule passed to create or the
 * constructor. get() delegates to the public static provideEventBus, so either entry point runs
 * the same module call and null check.
 */
package com.pellatro.di;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped; the module returns EventBus.getDefault(), so all injection points post to the same default bus.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeneralModule_ProvideEventBusFactory implements Factory<EventBus> {
  /**
   * Kept for the factory's lifetime; each get() calls provideEventBus on this same module.
   */
  private final GeneralModule module;

  public GeneralModule_ProvideEventBusFactory(GeneralModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideEventBus(module);
  }

  public static GeneralModule_ProvideEventBusFactory create(GeneralModule module) {
    return new GeneralModule_ProvideEventBusFactory(module);
  }

  public static EventBus provideEventBus(GeneralModule instance) {
    // A null from the module throws NullPointerException here rather than reaching the injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideEventBus());
  }
}
