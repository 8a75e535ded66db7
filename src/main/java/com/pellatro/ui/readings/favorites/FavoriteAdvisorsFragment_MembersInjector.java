/*
 * Dagger member injection for FavoriteAdvisorsFragment: create wraps a FavoriteAdvisorsVM
 * provider, and each injectMembers call takes one view model from it and assigns it to the
 * fragment's viewModel field.
 */
package com.pellatro.ui.readings.favorites;


import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected FavoriteAdvisorsFragment fields directly, so those fields must stay non-private for the
 * assignments to compile.
 */
@QualifierMetadata
@DaggerGenerated
public final class FavoriteAdvisorsFragment_MembersInjector implements MembersInjector<FavoriteAdvisorsFragment> {
  private final Provider<FavoriteAdvisorsVM> viewModelProvider;

  public FavoriteAdvisorsFragment_MembersInjector(Provider<FavoriteAdvisorsVM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FavoriteAdvisorsFragment> create(Provider<FavoriteAdvisorsVM> viewModelProvider) {
    return new FavoriteAdvisorsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(FavoriteAdvisorsFragment instance) {
    // A new get call is made per injection, so sharing a view model between fragments depends on
    // the binding's scope.
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * The annotation names the field this setter fills; the setter only assigns and does no null
   * check.
   */
  @InjectedFieldSignature("com.pellatro.ui.readings.favorites.FavoriteAdvisorsFragment.viewModel")
  public static void injectViewModel(FavoriteAdvisorsFragment instance, FavoriteAdvisorsVM viewModel) {
    instance.viewModel = viewModel;
  }
}
