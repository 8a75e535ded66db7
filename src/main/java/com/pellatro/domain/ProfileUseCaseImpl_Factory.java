/*
 * Dagger factory that builds a ProfileUseCaseImpl from a ProfileRepo and a UseCaseErrorHandler,
 * each resolved from its Provider at the moment get is called.
 */
package com.pellatro.domain;

import com.pellatro.network.repositories.ProfileRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty ScopeMetadata means this binding is unscoped; no single instance is kept.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileUseCaseImpl_Factory implements Factory<ProfileUseCaseImpl> {
  private final Provider<ProfileRepo> profileRepoProvider;

  private final Provider<UseCaseErrorHandler> errorHandlerProvider;

  public ProfileUseCaseImpl_Factory(Provider<ProfileRepo> profileRepoProvider,
      Provider<UseCaseErrorHandler> errorHandlerProvider) {
    this.profileRepoProvider = profileRepoProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public ProfileUseCaseImpl get() {
    // Every call yields a separate ProfileUseCaseImpl, with the repo read before the error handler
    // as the arguments are evaluated left to right.
    return newInstance(profileRepoProvider.get(), errorHandlerProvider.get());
  }

  public static ProfileUseCaseImpl_Factory create(Provider<ProfileRepo> profileRepoProvider,
      Provider<UseCaseErrorHandler> errorHandlerProvider) {
    return new ProfileUseCaseImpl_Factory(profileRepoProvider, errorHandlerProvider);
  }

  /**
   * Used by get, and by callers that already hold both dependencies.
   */
  public static ProfileUseCaseImpl newInstance(ProfileRepo profileRepo,
      UseCaseErrorHandler errorHandler) {
    return new ProfileUseCaseImpl(profileRepo, errorHandler);
  }
}
