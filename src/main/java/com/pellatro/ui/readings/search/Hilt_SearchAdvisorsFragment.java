/*
 * Gives the search fragment its dependency graph through its attach, context and inflation hooks.
 * On attach, onAttach builds the context wrapper once and calls inject, which gets the component
 * through componentManager and fills the fragment's fields. getContext hands out that wrapper, and
 * onGetLayoutInflater wraps the inflater the same way, so anything resolved through either reaches
 * the same component. contextWrapper, injected and componentManager are kept per instance, so
 * injection needs an attach first and runs only once.
 */
package com.pellatro.ui.readings.search;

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

/**
 * Links the fragment to its dependency graph. It wraps the context, injects fields once on attach,
 * and backs default view models and inflated views with that graph.
 */
public abstract class Hilt_SearchAdvisorsFragment<VM extends BaseVM<? extends ViewCallback>> extends VMFragment<VM>  implements GeneratedComponentManagerHolder {
  /**
   * Built on the first attach and kept after detach; onAttach(Activity) checks that a kept wrapper
   * still belongs to the new activity.
   */
  private ContextWrapper contextWrapper;

  private boolean fragmentGetContextFixDisabled;

  /**
   * Volatile, so a thread that sees it non-null outside the lock also sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  /**
   * Created once and cached. The flag is read only here, so before the first attach it stays
   * false.
   */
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

  /**
   * Called only from componentManager, inside the lock, at most once per fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // While detached this returns null instead of the cached wrapper, unless the flag read at
    // attach turned that behaviour off.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    // Reached only while attached or when the flag is set, and the cached wrapper is then returned
    // even after a detach.
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are created through the graph. Other view models fall back to the default
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Setting the flag first means both onAttach overloads inject only once. A failed injection is
   * not retried. This assumes the instance is a SearchAdvisorsFragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      // The cast holds only if the component implements this injector interface; otherwise it
      // throws ClassCastException.
      SearchAdvisorsFragment_GeneratedInjector injector = (SearchAdvisorsFragment_GeneratedInjector) generatedComponent();
      SearchAdvisorsFragment searchAdvisorsFragment = UnsafeCasts.unsafeCast(this);
      injector.injectSearchAdvisorsFragment(searchAdvisorsFragment);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // super runs first so that super.getContext() is non-null when ensureContextWrapper builds the
    // wrapper.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapper that reaches this fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile field plus a second check under the lock ensures a single manager per fragment.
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
    // Read before ensureContextWrapper, so on the first attach it is null and the check passes.
    ContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper from a previous attach must point to this activity. A retained fragment moved to a
    // new activity fails fast here.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
