/*
 * Supplies a VoiceRecordFragment with its view model through Dagger. create keeps the provider,
 * and each injectMembers call takes one VoiceRecordViewModel from it and writes the fragment's
 * viewModel field through injectViewModel.
 */
package com.pellatro.ui.audiorecord;


import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class VoiceRecordFragment_MembersInjector implements MembersInjector<VoiceRecordFragment> {
  private final Provider<VoiceRecordViewModel> viewModelProvider;

  public VoiceRecordFragment_MembersInjector(
      Provider<VoiceRecordViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<VoiceRecordFragment> create(
      Provider<VoiceRecordViewModel> viewModelProvider) {
    return new VoiceRecordFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(VoiceRecordFragment instance) {
    // Each injection asks the provider again, so whether fragments share a view model depends on
    // the provider's scope.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.pellatro.ui.audiorecord.VoiceRecordFragment.viewModel")
  public static void injectViewModel(VoiceRecordFragment instance, VoiceRecordViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
