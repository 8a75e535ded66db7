/*
 * Registers BalanceVM with Hilt's view model lookup. BindsModule puts the view model into the Hilt
 * view model map of the ViewModel component, keyed by its class. KeyModule adds the same class key
 * to the key set held in the activity-retained component.
 */
package com.pellatro.ui.balance;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = BalanceVM.class
)
public final class BalanceVM_HiltModules {
  private BalanceVM_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(BalanceVM.class)
    public abstract ViewModel binds(BalanceVM vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BalanceVM.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value only marks the key as present; the class key is what the lookup matches on.
      return true;
    }
  }
}
