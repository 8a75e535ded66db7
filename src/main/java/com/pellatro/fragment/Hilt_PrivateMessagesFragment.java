/*
 * Lets Hilt inject PrivateMessagesFragment and reach its fragment component through the fragment's
 * context. When the fragment attaches, attachContextWrapper wraps the host context once. inject
 * then asks the lazily built FragmentComponentManager for the component and has it fill the
 * subclass's fields. getContext and onGetLayoutInflater hand out contexts that carry this
 * fragment, and getDefaultViewModelProviderFactory routes view model creation through Hilt. The
 * wrapper must exist before inject runs, and both onAttach overloads keep that order.
 */
package com.pellatro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of PrivateMessagesFragment: component context, view model factory and field injection on attach.
 */
public abstract class Hilt_PrivateMessagesFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach and never cleared here, so after a detach it still wraps the first
   * host's context.
   */
  private ContextWrapper contextWrapper;

  /**
   * False until the wrapper is built, so before the first attach getContext returns null whenever
   * the fragment has no host.
   */
  private boolean getContextFixDisabled;

  /**
   * Volatile so the unsynchronized first check in componentManager never sees a half-built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injector runs, so a second call skips injection: from the other onAttach
   * overload, or from a later reattach of the same instance.
   */
  private boolean injected = false;

  /**
   * Overridable hook; componentManager calls it at most once per fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Created at most once per fragment; the volatile read outside the lock avoids
          // synchronizing after the first call.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void attachContextWrapper() {
    // Built once, from the first context the fragment is attached to. The fix flag is read from
    // that same context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Matches plain fragment behaviour while detached, unless the fix is disabled. In that case
    // the previously built wrapper is returned, and it may be null.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    attachContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory from super stays as the fallback for view models that Hilt does not
    // provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The component must implement PrivateMessagesFragment_GeneratedInjector. The explicit cast
      // on the next call throws ClassCastException if this object is not a
      // PrivateMessagesFragment.
      PrivateMessagesFragment_GeneratedInjector injector = (PrivateMessagesFragment_GeneratedInjector) generatedComponent();
      PrivateMessagesFragment fragment = UnsafeCasts.unsafeCast(this);
      injector.injectPrivateMessagesFragment((PrivateMessagesFragment) fragment);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The wrapper is set before injection. Calling inject from both overloads is harmless because
    // of the injected flag.
    attachContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A retained fragment reattached to a new activity would keep the old wrapper and component,
    // so this throws instead.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context wrapping this fragment, so views inflated from it can
    // reach fragment-level bindings.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
