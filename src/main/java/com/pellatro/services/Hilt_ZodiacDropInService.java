/*
 * Base of ZodiacDropInService that creates the service's Hilt component manager lazily and fills
 * the service's injected fields in onCreate, before DropInService's own setup runs.
 * generatedComponent goes through componentManager, so the manager is built by whichever of them
 * is called first.
 */
package com.pellatro.services;

import androidx.annotation.CallSuper;

import com.adyen.checkout.dropin.service.DropInService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ZodiacDropInService extends DropInService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The null check is repeated under the lock, and the field is volatile, so another thread sees
    // a fully built manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so any later call does nothing.
      injected = true;
      ZodiacDropInService_GeneratedInjector injector = (ZodiacDropInService_GeneratedInjector) generatedComponent();
      ZodiacDropInService service = UnsafeCasts.unsafeCast(this);
      injector.injectZodiacDropInService(service);
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting before super.onCreate means the fields are already set for anything the parent's
    // onCreate calls.
    inject();
    super.onCreate();
  }
}
