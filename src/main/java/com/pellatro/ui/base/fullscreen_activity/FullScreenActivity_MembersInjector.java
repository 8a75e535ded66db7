/*
 * Dagger injector with a single field: it holds a FullScreenVM provider, and injecting a
 * FullScreenActivity sets its fullScreenVM from that provider.
 */
package com.pellatro.ui.base.fullscreen_activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FullScreenActivity_MembersInjector implements MembersInjector<FullScreenActivity> {
  private final Provider<FullScreenVM> fullScreenVMProvider;

  public FullScreenActivity_MembersInjector(Provider<FullScreenVM> fullScreenVMProvider) {
    this.fullScreenVMProvider = fullScreenVMProvider;
  }

  /**
   * Factory entry point; each call wraps the given provider in a new injector.
   */
  public static MembersInjector<FullScreenActivity> create(Provider<FullScreenVM> fullScreenVMProvider) {
    return new FullScreenActivity_MembersInjector(fullScreenVMProvider);
  }

  /**
   * The component hands out a new FullScreenVM on every call, so each injection gets its own.
   */
  @Override
  public void injectMembers(FullScreenActivity instance) {
    injectFullScreenVM(instance, fullScreenVMProvider.get());
  }

  /**
   * The direct assignment needs the fullScreenVM field to be reachable from this package, so
   * renaming it or making it private stops compilation.
   */
  @InjectedFieldSignature("com.pellatro.ui.base.fullscreen_activity.FullScreenActivity.fullScreenVM")
  public static void injectFullScreenVM(FullScreenActivity instance, FullScreenVM fullScreenVM) {
    instance.fullScreenVM = fullScreenVM;
  }
}
