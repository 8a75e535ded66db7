/*
 * Exposes KeyModule.provide as a Factory of Boolean for the key-set binding. create returns one
 * shared instance kept in a nested holder class, which the JVM initializes once, on first access.
 */
package com.pellatro.ui.balance;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class BalanceVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BalanceVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BalanceVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final BalanceVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new BalanceVM_HiltModules_KeyModule_ProvideFactory();
  }
}
