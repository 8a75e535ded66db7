/*
 * Gives the advisor details activity field injection and a view model factory that knows Hilt view
 * models. The constructor registers a context-available listener that calls inject. inject asks
 * the activity component, built lazily by componentManager, for the injector and fills the
 * subclass's fields once. After super.onCreate the same manager supplies the saved-state holder,
 * which onDestroy clears. Subclasses that override onCreate must call super, as CallSuper marks.
 */
package com.pellatro.ui.expert.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.pellatro.ui.base.mvvm.VMActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Must be extended only by AdvisorDetailsActivity, since inject casts this to that type.
 */
public abstract class Hilt_AdvisorDetailsActivity extends VMActivity<AdvisorDetailsVM> implements GeneratedComponentManagerHolder {
  /**
   * Null until the first componentManager call; volatile so a thread that sees it non-null also
   * sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set in onCreate and kept so onDestroy can clear it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  /**
   * Registering here means fields are injected when the context becomes available, during
   * super.onCreate, before any subclass code after that call runs.
   */
  Hilt_AdvisorDetailsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Protected so a subclass can supply another manager; componentManager calls it at most once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked locking. The volatile field publishes the manager to other threads, and
   * createComponentManager runs at most once per activity.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initSavedStateHolder() {
    // Skipped when the application is not a Hilt application, which leaves the holder null so
    // onDestroy has nothing to clear.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are supplied only while the holder is invalid; a valid holder keeps the extras it
      // already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's own default factory, which still builds the view models that Hilt does
    // not provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag turns repeat calls into no-ops, so a second context event cannot inject twice.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      AdvisorDetailsActivity_GeneratedInjector injector = (AdvisorDetailsActivity_GeneratedInjector) generatedComponent();
      AdvisorDetailsActivity activity = UnsafeCasts.unsafeCast(this);
      injector.injectAdvisorDetailsActivity((AdvisorDetailsActivity) activity);
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // super.onCreate restores saved state and fires the context-available event that injects, so
    // the holder is set up after both.
    super.onCreate(savedInstanceState);
    initSavedStateHolder();
  }

  @Override
  protected void onDestroy() {
    // The base teardown runs first, and the holder is released after it.
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
