/*
 * Creates LanguagesUseCaseImpl for Dagger from a LanguagesRepo and a UseCaseErrorHandler; no
 * RestService is involved. The constructor stores one provider for each dependency. get resolves
 * them, and newInstance passes the values to the use case constructor, repo first.
 */
package com.pellatro.domain;

import com.pellatro.network.repositories.LanguagesRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LanguagesUseCaseImpl_Factory implements Factory<LanguagesUseCaseImpl> {
  // Kept as a Provider so the repo is fetched per get call rather than when the factory is made.
  private final Provider<LanguagesRepo> languagesRepoProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public LanguagesUseCaseImpl_Factory(Provider<LanguagesRepo> languagesRepoProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.languagesRepoProvider = languagesRepoProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public LanguagesUseCaseImpl get() {
    // Each call resolves both providers again and constructs a distinct LanguagesUseCaseImpl.
    return newInstance(languagesRepoProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static LanguagesUseCaseImpl_Factory create(Provider<LanguagesRepo> languagesRepoProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Only records the providers; nothing is resolved here.
    return new LanguagesUseCaseImpl_Factory(languagesRepoProvider, useCaseErrorHandlerProvider);
  }

  public static LanguagesUseCaseImpl newInstance(LanguagesRepo languagesRepo,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new LanguagesUseCaseImpl(languagesRepo, useCaseErrorHandler);
  }
}
