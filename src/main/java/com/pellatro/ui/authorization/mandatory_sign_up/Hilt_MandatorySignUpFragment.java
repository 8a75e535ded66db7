/*
 * Fragment base that adds Hilt injection to MandatorySignUpFragment on top of VMFragment. Either
 * onAttach overload builds a ContextWrapper once and calls inject(). inject() pulls the component
 * lazily from componentManager() and runs the injector only on its first call. getContext() and
 * onGetLayoutInflater() hand out wrapped contexts so code using them sees the fragment's
 * component, and the view model factory is wrapped in the same way.
 */
package com.pellatro.ui.authorization.mandatory_sign_up;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.pellatro.ui.base.mvvm.BaseVM;
import com.pellatro.ui.base.mvvm.VMFragment;
import com.pellatro.ui.base.mvvm.ViewCallback;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MandatorySignUpFragment<VM extends BaseVM<? extends ViewCallback>> extends VMFragment<VM> implements
        GeneratedComponentManagerHolder {
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    private ContextWrapper contextWrapper;

    /**
     * Read once from the host context together with the wrapper. It decides whether getContext()
     * returns null after detach.
     */
    private boolean contextFixDisabled;

    private void ensureContextWrapper() {
        // Builds the wrapper and reads the flag only once, so later attaches reuse the first
        // wrapper.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field keeps concurrent first calls from creating
        // two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A second attach is allowed only to the same activity the existing wrapper belongs to; a
        // different activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads may run on one attach, and the injected flag keeps the second
        // call from injecting again.
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((MandatorySignUpFragment_GeneratedInjector) generatedComponent()).injectMandatorySignUpFragment(UnsafeCasts.<MandatorySignUpFragment>unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the fix enabled, this returns null. With the fix disabled, it
        // keeps returning the earlier wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a component-aware wrapper so views inflated by this
        // fragment see the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models created by this fragment are resolved through its component, with the
        // superclass factory as the base.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
