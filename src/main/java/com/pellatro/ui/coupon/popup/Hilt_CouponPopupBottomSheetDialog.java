/*
 * Gives CouponPopupBottomSheetDialog its dependency injection. On the first attach it wraps the
 * host context, builds a FragmentComponentManager once, and has that component fill the subclass's
 * fields. getContext and the layout inflater hand out wrappers tied to this dialog, so code that
 * reaches the fragment through its context finds the same component. The default ViewModel factory
 * is routed through the component too. The wrapper is made on the first attach and kept for the
 * rest of the dialog's life.
 */
package com.pellatro.ui.coupon.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fields are injected in onAttach. Code that runs before the dialog is attached sees them unset.
 */
public abstract class Hilt_CouponPopupBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach from the host context and returned by getContext from then on;
   * nothing here resets it.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read once, together with the wrapper; when true, getContext keeps returning the wrapper after
   * detach.
   */
  private boolean getContextFixDisabled;

  /**
   * Volatile, so the unlocked first check in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so only the first call to inject does any injecting.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_CouponPopupBottomSheetDialog() {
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
          // Double-checked locking under a dedicated lock; createComponentManager runs at most
          // once per dialog.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void attachContextWrapper() {
    // The wrapper and the fix flag come from the first attached context only; later attaches reuse
    // both.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached this returns null, like a plain fragment. If the fix is disabled it falls
    // through and returns the earlier wrapper, which may be null.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    attachContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the fragment's own default factory to DefaultViewModelFactories, which builds the
    // factory that is actually used.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // The component is used through CouponPopupBottomSheetDialog_GeneratedInjector; the cast
      // throws ClassCastException if the component does not implement that interface.
      CouponPopupBottomSheetDialog_GeneratedInjector injector = (CouponPopupBottomSheetDialog_GeneratedInjector) generatedComponent();
      CouponPopupBottomSheetDialog fragment = UnsafeCasts.unsafeCast(this);
      injector.injectCouponPopupBottomSheetDialog((CouponPopupBottomSheetDialog) fragment);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    // Both onAttach overloads can run for a single attach; the injected flag limits injection to
    // one pass.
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
    // Fails fast if the dialog is attached to a different activity, because the wrapper and
    // component still belong to the first one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    attachContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a context that wraps this dialog, so they can be
    // injected from its component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
