/*
 * Connects a view-model fragment to Hilt. On attach it wraps the host context, lazily builds a
 * FragmentComponentManager and injects the concrete AdvisorsWithCouponsFragment through that
 * component. getContext() and onGetLayoutInflater() hand out the wrapped context, so context
 * lookups and inflated views resolve against the fragment's component.
 * getDefaultViewModelProviderFactory() routes view model creation through Hilt. Both onAttach
 * overloads run the same wrap-then-inject sequence, and the injected flag limits injection to the
 * first attach.
 */
package com.pellatro.ui.readings.advisors_with_coupons;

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

public abstract class Hilt_AdvisorsWithCouponsFragment<VM extends BaseVM<? extends ViewCallback>> extends VMFragment<VM> implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled;

  /**
   * Volatile so that the double-checked null test in componentManager() sees a fully constructed
   * manager published by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initContextWrapper() {
    // Only the first call builds the wrapper; later attaches reuse it, which is why
    // onAttach(Activity) checks that the activity has not changed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before attach, this returns null while the fix flag is still false. When the fix is
    // disabled, the wrapper cached at the first attach keeps being returned even after the base
    // context is gone.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Both onAttach overloads reach this method, so the flag makes injection happen once per
    // instance. The flag is set before the injector runs, so an injector that throws is not
    // retried on a later attach.
    if (!injected) {
      injected = true;
      ((AdvisorsWithCouponsFragment_GeneratedInjector) generatedComponent()).injectAdvisorsWithCouponsFragment(((AdvisorsWithCouponsFragment) UnsafeCasts.<AdvisorsWithCouponsFragment>unsafeCast(this)));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The unlocked null test keeps later calls cheap; the second test inside the lock stops two
    // threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper left from an earlier attach must point at the same activity. Otherwise injected
    // objects would belong to a different host, so checkState throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
