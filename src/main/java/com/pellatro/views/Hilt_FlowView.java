/*
 * Base of FlowView that gets its dependencies while the view is built. Every constructor calls
 * inject, which obtains the view component from a ViewComponentManager and has it inject this view
 * as a FlowView. The manager is made on first use, which is that first inject call, and then
 * reused by generatedComponent.
 */
package com.pellatro.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects from each constructor, before the subclass body runs, so the view must be inflated in a context of an @AndroidEntryPoint activity or fragment.
 */
public abstract class Hilt_FlowView extends ConstraintLayout implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  /**
   * Guards inject so that repeated calls, from a subclass or another path, inject only once.
   */
  private boolean injected;

  Hilt_FlowView(Context context) {
    super(context);
    inject();
  }

  Hilt_FlowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  Hilt_FlowView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * false: the view's component hangs off the activity, so it sees no fragment bindings.
   */
  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a call made during injection returns at once.
      injected = true;
      (((FlowView_GeneratedInjector) this.generatedComponent())).injectFlowView(UnsafeCasts.<FlowView>unsafeCast(this));
    }
  }
}
