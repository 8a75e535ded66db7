/*
 * Sets up the app-wide dependency graph and fills ZodiacApplication's injected fields at startup.
 * The component manager holds a supplier that builds the singleton component with this application
 * passed in as its context module. generatedComponent returns that component, and onCreate uses it
 * to inject this object before the platform's own onCreate runs.
 */
package com.pellatro;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class ZodiacApplicationBase extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager applicationComponentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerZodiacApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(ZodiacApplicationBase.this))
          .build();
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void hiltInternalInject() {
    // The flag lets injection run at most once, so a repeated call leaves the fields as they were
    // first set.
    if (!injected) {
      injected = true;
      ZodiacApplication_GeneratedInjector injector = (ZodiacApplication_GeneratedInjector) generatedComponent();
      ZodiacApplication UnsafeCasted = UnsafeCasts.unsafeCast(this);
      injector.injectZodiacApplication(UnsafeCasted);
    }
  }

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so a subclass that calls super first already has its
    // fields set when its own body runs.
    hiltInternalInject();
    super.onCreate();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return applicationComponentManager;
  }}
