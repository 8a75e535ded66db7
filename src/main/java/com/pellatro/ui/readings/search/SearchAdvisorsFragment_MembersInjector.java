/*
 * Supplies the search fragment's viewModel from a provider, either per instance through
 * injectMembers or directly through the static injectViewModel.
 */
package com.pellatro.ui.readings.search;


import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected SearchAdvisorsFragment fields directly, so those fields must stay non-private for the
 * assignments to compile.
 */
@QualifierMetadata
@DaggerGenerated
public final class SearchAdvisorsFragment_MembersInjector implements MembersInjector<SearchAdvisorsFragment> {
  /**
   * Asked once per injectMembers call; whether that yields a new view model depends on how
   * SearchAdvisorsVM is bound.
   */
  private final Provider<SearchAdvisorsVM> viewModelProvider;

  public SearchAdvisorsFragment_MembersInjector(Provider<SearchAdvisorsVM> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Static factory that matches the constructor.
   */
  public static MembersInjector<SearchAdvisorsFragment> create(Provider<SearchAdvisorsVM> viewModelProvider) {
    return new SearchAdvisorsFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(SearchAdvisorsFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.pellatro.ui.readings.search.SearchAdvisorsFragment.viewModel")
  public static void injectViewModel(SearchAdvisorsFragment instance, SearchAdvisorsVM viewModel) {
    instance.viewModel = viewModel;
  }
}
