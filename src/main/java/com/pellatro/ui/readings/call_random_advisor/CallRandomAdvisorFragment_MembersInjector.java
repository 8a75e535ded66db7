/*
 * Dagger member injection for CallRandomAdvisorFragment: create wraps a CallRandomAdvisorVM
 * provider, and each injectMembers call takes one view model from it and writes it into the
 * fragment's viewModel field through injectViewModel.
 */
package com.pellatro.ui.readings.call_random_advisor;


import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected CallRandomAdvisorFragment fields directly, so those fields must stay non-private for the
 * assignments to compile.
 */
@QualifierMetadata
@DaggerGenerated
public final class CallRandomAdvisorFragment_MembersInjector implements MembersInjector<CallRandomAdvisorFragment> {
  private final Provider<CallRandomAdvisorVM> viewModelProvider;

  public CallRandomAdvisorFragment_MembersInjector(Provider<CallRandomAdvisorVM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<CallRandomAdvisorFragment> create(Provider<CallRandomAdvisorVM> viewModelProvider) {
    return new CallRandomAdvisorFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(CallRandomAdvisorFragment instance) {
    // Provider.get is called on every injection, so whether two fragments share one view model
    // depends on how the binding is scoped.
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * The annotation records the exact field this static setter writes, so renaming that field means
   * renaming it here too.
   */
  @InjectedFieldSignature("com.pellatro.ui.readings.call_random_advisor.CallRandomAdvisorFragment.viewModel")
  public static void injectViewModel(CallRandomAdvisorFragment instance, CallRandomAdvisorVM viewModel) {
    instance.viewModel = viewModel;
  }
}
