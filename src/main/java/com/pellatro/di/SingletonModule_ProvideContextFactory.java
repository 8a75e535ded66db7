/*
 * Supplies an Android Context to the dependency graph. Both get() and the static provideContext go
 * through the module's provideContext, and a null result is rejected. create() always hands out
 * one lazily built instance.
 */
package com.pellatro.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped and unqualified: every get() asks the module, which returns ZodiacApplication.get().
 * With no dependencies, one stateless instance serves every caller.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SingletonModule_ProvideContextFactory implements Factory<Context> {
  @Override
  public Context get() {
    return provideContext();
  }

  /**
   * Always returns the same instance. The holder class is loaded, and the instance built, only on
   * the first call.
   */
  public static SingletonModule_ProvideContextFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Context provideContext() {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideContext());
  }

  /**
   * The JVM initialises this holder once, thread-safely, when create first touches it.
   */
  private static final class InstanceHolder {
    private static final SingletonModule_ProvideContextFactory INSTANCE = new SingletonModule_ProvideContextFactory();
  }
}
