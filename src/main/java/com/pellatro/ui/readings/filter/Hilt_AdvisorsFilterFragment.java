/*
 * Adds dependency injection to a VMFragment subclass. On attach it wraps the host context, then
 * injects the fragment once through a component obtained lazily from a FragmentComponentManager.
 * After that, getContext() and the layout inflater hand out wrapped contexts. View models created
 * through the default factory go through the factory that DefaultViewModelFactories builds for
 * this fragment.
 */
package com.pellatro.ui.readings.filter;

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

public abstract class Hilt_AdvisorsFilterFragment<VM extends BaseVM<? extends ViewCallback>> extends VMFragment<VM>  implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean fragmentGetContextFixDisabled;

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  /**
   * Guards inject() so that members are injected once even though both onAttach overloads call it.
   */
  private boolean injected = false;

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so a fragment with no host context reports
    // null here instead of building a wrapper around null.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The component must implement this fragment's injector interface and the concrete instance
      // must be an AdvisorsFilterFragment, otherwise these casts throw ClassCastException.
      AdvisorsFilterFragment_GeneratedInjector injector = (AdvisorsFilterFragment_GeneratedInjector) generatedComponent();
      AdvisorsFilterFragment advisorsFilterFragment = UnsafeCasts.unsafeCast(this);
      injector.injectAdvisorsFilterFragment(advisorsFilterFragment);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper around it, so views inflated for this fragment receive a
    // context that wraps the fragment rather than the plain host context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field creates the manager at most once, even if
    // several threads ask at the same time.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // If a wrapper exists from an earlier attach, it must resolve to this same activity; attaching
    // to a different activity throws IllegalStateException with the message below.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
