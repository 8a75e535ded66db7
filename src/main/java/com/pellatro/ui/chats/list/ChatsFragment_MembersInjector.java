/*
 * Fills ChatsFragment's viewModel field from a provider. The constructor or create keeps the
 * provider. Each injectMembers call takes one ChatsVM from it and hands that to the static
 * injectViewModel, which assigns the field directly.
 */
package com.pellatro.ui.chats.list;


import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ChatsFragment_MembersInjector implements MembersInjector<ChatsFragment> {
  private final Provider<ChatsVM> viewModelProvider;

  public ChatsFragment_MembersInjector(Provider<ChatsVM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * The component builds a new ChatsVM for every injection.
   */
  @Override
  public void injectMembers(ChatsFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static MembersInjector<ChatsFragment> create(Provider<ChatsVM> viewModelProvider) {
    return new ChatsFragment_MembersInjector(viewModelProvider);
  }

  /**
   * The annotation records the full name of the field this method writes. Because the assignment
   * is plain, ChatsFragment.viewModel must stay reachable from this package.
   */
  @InjectedFieldSignature("com.pellatro.ui.chats.list.ChatsFragment.viewModel")
  public static void injectViewModel(ChatsFragment instance, ChatsVM viewModel) {
    instance.viewModel = viewModel;
  }
}
