/*
 * Base activity for the sign-in screen that wires Hilt dependency injection through an
 * ActivityComponentManager. The constructor registers a context listener that calls inject() once.
 * inject() gets the component lazily through componentManager(). onCreate then binds a
 * SavedStateHandleHolder from the same manager, and onDestroy clears it, so view models built by
 * the overridden factory get saved state for the activity's lifetime.
 */
package com.pellatro.ui.authorization.login;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.pellatro.activity.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class SignInActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Created lazily by componentManager(). It is volatile so a manager set under the lock is
     * visible to threads that read it without locking.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    private boolean injected = false;

    SignInActivityBase() {
        // Registered in the constructor so injection runs once the activity's context is
        // available, which happens inside super.onCreate before subclass code that follows it.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check keeps the common path cheap, and the second
        // check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook that componentManager() calls at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models are resolved through this activity's
        // component, with the default factory as the base.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag makes repeated calls no-ops, so the injector runs at most once per instance.
        if (!injected) {
            injected = true;
            ((SignInActivity_GeneratedInjector) generatedComponent()).injectSignInActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    // Initialize this in onCreate()
    private void initSavedStateHandle() {
        // The holder is bound only when the Application implements GeneratedComponentManager.
        // Otherwise savedStateHandleHolder stays null and onDestroy skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = ((SavedStateHandleHolder)(componentManager().getSavedStateHandleHolder()));
            // An invalid holder is given this activity's default creation extras so it can supply
            // a SavedStateHandle.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already dispatched the context listener and
        // injected the activity.
        initSavedStateHandle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the Application is not a GeneratedComponentManager, because
        // initSavedStateHandle then never assigns it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
