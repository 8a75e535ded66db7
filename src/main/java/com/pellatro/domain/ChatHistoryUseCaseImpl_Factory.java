/*
 * Builds ChatHistoryUseCaseImpl for Dagger from three providers: the Android Application, a
 * RestService and a UseCaseErrorHandler. get resolves each provider once per call and passes the
 * values to newInstance. newInstance calls the constructor with the application first, followed by
 * the REST service and the handler.
 */
package com.pellatro.domain;

import android.app.Application;

import com.pellatro.network.retrofit.RestService;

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
public final class ChatHistoryUseCaseImpl_Factory implements Factory<ChatHistoryUseCaseImpl> {
  // The Application comes through a Provider like the other dependencies, so it is fetched only
  // inside get.
  private final Provider<Application> applicationProvider;

  private final Provider<RestService> restServiceProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public ChatHistoryUseCaseImpl_Factory(Provider<Application> applicationProvider,
      Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.applicationProvider = applicationProvider;
    this.restServiceProvider = restServiceProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public ChatHistoryUseCaseImpl get() {
    // Resolution order follows the constructor signature. A new use case object is created on
    // every call, with no caching in this factory.
    return newInstance(applicationProvider.get(), restServiceProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static ChatHistoryUseCaseImpl_Factory create(Provider<Application> applicationProvider,
      Provider<RestService> restServiceProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Holds the three providers unresolved; nothing is fetched until get runs.
    return new ChatHistoryUseCaseImpl_Factory(applicationProvider, restServiceProvider, useCaseErrorHandlerProvider);
  }

  public static ChatHistoryUseCaseImpl newInstance(Application application,
      RestService restService, UseCaseErrorHandler useCaseErrorHandler) {
    return new ChatHistoryUseCaseImpl(application, restService, useCaseErrorHandler);
  }
}
