/*
 * Supplies ChatsUseCaseImpl to Dagger from a ChatsRepo, an AdvisorsRepo and a UseCaseErrorHandler.
 * No RestService is used here. The constructor stores the three providers, get resolves them, and
 * newInstance passes the values to the use case constructor, chats repo first.
 */
package com.pellatro.domain;

import com.pellatro.network.repositories.AdvisorsRepo;
import com.pellatro.network.repositories.ChatsRepo;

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
public final class ChatsUseCaseImpl_Factory implements Factory<ChatsUseCaseImpl> {
  private final Provider<ChatsRepo> chatsRepoProvider;

  private final Provider<AdvisorsRepo> advisorsRepoProvider;

  private final Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider;

  public ChatsUseCaseImpl_Factory(Provider<ChatsRepo> chatsRepoProvider,
      Provider<AdvisorsRepo> advisorsRepoProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    this.chatsRepoProvider = chatsRepoProvider;
    this.advisorsRepoProvider = advisorsRepoProvider;
    this.useCaseErrorHandlerProvider = useCaseErrorHandlerProvider;
  }

  @Override
  public ChatsUseCaseImpl get() {
    // Both repos and the handler are resolved afresh on each call. A distinct ChatsUseCaseImpl is
    // built every time, since this factory keeps no instance.
    return newInstance(chatsRepoProvider.get(), advisorsRepoProvider.get(), useCaseErrorHandlerProvider.get());
  }

  public static ChatsUseCaseImpl_Factory create(Provider<ChatsRepo> chatsRepoProvider,
      Provider<AdvisorsRepo> advisorsRepoProvider,
      Provider<UseCaseErrorHandler> useCaseErrorHandlerProvider) {
    // Wraps the providers without touching them, so repo lookups are deferred to get.
    return new ChatsUseCaseImpl_Factory(chatsRepoProvider, advisorsRepoProvider, useCaseErrorHandlerProvider);
  }

  // The argument order matters: the chats repo comes before the advisors repo, matching the
  // constructor.
  public static ChatsUseCaseImpl newInstance(ChatsRepo chatsRepo, AdvisorsRepo advisorsRepo,
      UseCaseErrorHandler useCaseErrorHandler) {
    return new ChatsUseCaseImpl(chatsRepo, advisorsRepo, useCaseErrorHandler);
  }
}
