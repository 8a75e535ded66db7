/*
 * Dagger factory that builds a RandomAdvisorUseCaseImpl from a RandomAdvisorRepo and a
 * UseCaseErrorHandler, both pulled from providers only when get runs, so creating the factory
 * never touches them.
 */
package com.pellatro.domain;

import com.pellatro.network.repositories.RandomAdvisorRepo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each request produces its own instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RandomAdvisorUseCaseImpl_Factory implements Factory<RandomAdvisorUseCaseImpl> {
  private final Provider<RandomAdvisorRepo> randomAdvisorRepoProvider;

  private final Provider<UseCaseErrorHandler> errorHandlerProvider;

  public RandomAdvisorUseCaseImpl_Factory(Provider<RandomAdvisorRepo> randomAdvisorRepoProvider,
      Provider<UseCaseErrorHandler> errorHandlerProvider) {
    this.randomAdvisorRepoProvider = randomAdvisorRepoProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public RandomAdvisorUseCaseImpl get() {
    // A fresh use case per call; if either provider throws, the exception propagates and no use
    // case is made.
    return newInstance(randomAdvisorRepoProvider.get(), errorHandlerProvider.get());
  }

  /**
   * Static entry point that wraps the two providers without resolving them.
   */
  public static RandomAdvisorUseCaseImpl_Factory create(
      Provider<RandomAdvisorRepo> randomAdvisorRepoProvider,
      Provider<UseCaseErrorHandler> errorHandlerProvider) {
    return new RandomAdvisorUseCaseImpl_Factory(randomAdvisorRepoProvider, errorHandlerProvider);
  }

  /**
   * Plain construction path shared with get.
   */
  public static RandomAdvisorUseCaseImpl newInstance(RandomAdvisorRepo randomAdvisorRepo,
      UseCaseErrorHandler errorHandler) {
    return new RandomAdvisorUseCaseImpl(randomAdvisorRepo, errorHandler);
  }
}
