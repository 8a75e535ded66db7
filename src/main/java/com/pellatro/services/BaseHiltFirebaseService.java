/*
 * Supplies Hilt dependency injection for the Firebase messaging service. A lazily created
 * ServiceComponentManager yields the generated component. onCreate casts that component to the
 * generated injector and injects the concrete ZodiacFirebaseMessagingService before the Firebase
 * base class starts.
 */
package com.pellatro.services;

import androidx.annotation.CallSuper;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseHiltFirebaseService extends FirebaseMessagingService
    implements GeneratedComponentManagerHolder {

    private volatile ServiceComponentManager serviceComponentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;


    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }


    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    /**
     * The injected flag makes any call after the first a no-op, so fields are injected once per
     * service instance.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ZodiacFirebaseMessagingService_GeneratedInjector injector = (ZodiacFirebaseMessagingService_GeneratedInjector) generatedComponent();
            ZodiacFirebaseMessagingService unsafeCasted = UnsafeCasts.unsafeCast(this);
            injector.injectZodiacFirebaseMessagingService(unsafeCasted);
        }
    }

    @Override
    @CallSuper
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // This is double-checked locking. The volatile field lets other threads see a fully built
        // manager, and the second check inside the lock stops two threads from each creating one.
        if (serviceComponentManager == null) {
            synchronized (componentLock) {
                if (serviceComponentManager == null) {
                    serviceComponentManager = createComponentManager();
                }
            }
        }
        return serviceComponentManager;
    }
}
