/*
 * Gives the horoscope details fragment field injection from a fragment component, and makes its
 * context and layout inflater carry that component. onAttach builds the context wrapper from the
 * host context and then injects. getContext hands out the wrapper, and onGetLayoutInflater clones
 * the inflater around another wrapper so inflated views see the component too.
 */
package com.pellatro.ui.horoscopes.details;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ZodiacSignDetailsFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * When true, getContext returns the stored wrapper even after the fragment is detached.
   */
  private boolean getContextFixDisabled;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ZodiacSignDetailsFragment() {
  }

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
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void attachContextWrapper() {
    // Built once and reused on later attaches, which the Activity overload of onAttach checks.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, getContext returns null like the base Fragment, unless the fix flag is
    // disabled.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    attachContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so the second onAttach path returns at once.
      injected = true;
      ZodiacSignDetailsFragment_GeneratedInjector injector = (ZodiacSignDetailsFragment_GeneratedInjector) generatedComponent();
      ZodiacSignDetailsFragment fragment = UnsafeCasts.unsafeCast(this);
      injector.injectZodiacSignDetailsFragment((ZodiacSignDetailsFragment) fragment);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // The base onAttach(Context) calls onAttach(Activity) below, which already builds the wrapper
    // and injects, so the two calls after it do nothing.
    super.onAttach(context);
    attachContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Attaching again to another activity fails here, since the wrapper and the injected fields
    // belong to the first one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call makes a new wrapper around the inflater; the fragment's own context wrapper is not
    // reused.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
