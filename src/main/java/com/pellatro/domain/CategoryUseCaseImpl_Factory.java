/*
 * Provides CategoryUseCaseImpl to Dagger, built from a CategoryRepo and a UseCaseErrorHandler; no
 * RestService is involved. get resolves both providers, and newInstance passes the values to the
 * constructor in that order.
 */
package com.pellatro.domain;

import com.pellatro.network.repositories.CategoryRepo;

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
public final class CategoryUseCaseImpl_Factory implements Factory<CategoryUseCaseImpl> {
  // Kept as a Provider so the repo is fetched per get call rather than when the factory is built.
  private final Provider<CategoryRepo> categoryRepoProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public CategoryUseCaseImpl_Factory(Provider<CategoryRepo> categoryRepoProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.categoryRepoProvider = categoryRepoProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public CategoryUseCaseImpl get() {
    // Each call yields a separate CategoryUseCaseImpl. Any sharing of the repo or the handler
    // comes from the providers, not from this class.
    return newInstance(categoryRepoProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static CategoryUseCaseImpl_Factory create(
      Provider<CategoryRepo> categoryRepoProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    return new CategoryUseCaseImpl_Factory(categoryRepoProvider, useCaseErrorHandlerProvider);
  }

  // Static entry point for building the use case from dependencies that are already resolved.
  public static CategoryUseCaseImpl newInstance(CategoryRepo categoryRepo,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new CategoryUseCaseImpl(categoryRepo, useCaseErrorHandler);
  }
}
