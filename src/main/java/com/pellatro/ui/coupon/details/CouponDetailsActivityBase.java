/*
 * Supplies dependency injection for the coupon details activity through Hilt. A context-available
 * listener registered in the constructor runs a one-time injection from the activity component,
 * which is created lazily behind a double-checked lock and then reused. onCreate binds a
 * saved-state handle holder only when the application is a component manager, and onDestroy clears
 * it. The default ViewModel factory is wrapped so view models are built from the same component.
 */
package com.pellatro.ui.coupon.details;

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

abstract class CouponDetailsActivityBase extends BaseActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile is required by the double-checked lock in componentManager, so a thread skipping
     * the lock sees a fully built manager.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject idempotent, so repeated context-available callbacks inject the activity only
     * once.
     */
    private boolean injected = false;

    private SavedStateHandleHolder savedStateHandleHolder;

    CouponDetailsActivityBase() {
        registerInjectListener();
    }

    private void registerInjectListener() {
        // ComponentActivity dispatches this callback inside super.onCreate, so injected fields are
        // set before subclass code after super.onCreate runs.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                CouponDetailsActivityBase.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // When the application is not a component manager the holder stays null, which is why
        // onDestroy null-checks it.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();

            // Creation extras are supplied only while the holder is invalid, leaving an already
            // valid holder untouched.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((CouponDetailsActivity_GeneratedInjector) generatedComponent())
                    .injectCouponDetailsActivity((CouponDetailsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // First check avoids taking the lock once the manager exists; the second check inside the
        // lock stops two threads both creating one.
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }

        return activityComponentManager;
    }
}
