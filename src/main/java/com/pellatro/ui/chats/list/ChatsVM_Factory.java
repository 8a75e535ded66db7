/*
 * Builds ChatsVM instances for the Dagger graph from five providers, one for each constructor
 * dependency. create wraps the providers in a factory. Each get call pulls a value from every
 * provider and passes them to newInstance, which calls the ChatsVM constructor directly. Whether a
 * provider hands back a shared or a new object depends on how that provider was bound, not on this
 * class.
 */
package com.pellatro.ui.chats.list;

import com.pellatro.domain.AdvisorsUseCase;
import com.pellatro.domain.ChatsUseCase;
import com.pellatro.domain.CouponsUseCase;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.pref.SharedPrefManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatsVM_Factory implements Factory<ChatsVM> {
  /**
   * The factory keeps providers rather than values, so each dependency is resolved when get runs,
   * not when the factory is built.
   */
  private final Provider<ChatsUseCase> chatsUseCaseProvider;

  private final Provider<AdvisorsUseCase> advisorsUseCaseProvider;

  private final Provider<CouponsUseCase> couponsUseCaseProvider;

  private final Provider<SharedPrefManager> sharedPrefManagerProvider;

  private final Provider<AnalyticsV2> analyticsV2Provider;

  public ChatsVM_Factory(Provider<ChatsUseCase> chatsUseCaseProvider,
      Provider<AdvisorsUseCase> advisorsUseCaseProvider,
      Provider<CouponsUseCase> couponsUseCaseProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<AnalyticsV2> analyticsV2Provider) {
    this.chatsUseCaseProvider = chatsUseCaseProvider;
    this.advisorsUseCaseProvider = advisorsUseCaseProvider;
    this.couponsUseCaseProvider = couponsUseCaseProvider;
    this.sharedPrefManagerProvider = sharedPrefManagerProvider;
    this.analyticsV2Provider = analyticsV2Provider;
  }

  @Override
  public ChatsVM get() {
    // Every call builds a new ChatsVM; nothing is cached here, so any reuse of the view model is
    // up to the caller.
    return newInstance(chatsUseCaseProvider.get(), advisorsUseCaseProvider.get(), couponsUseCaseProvider.get(), sharedPrefManagerProvider.get(), analyticsV2Provider.get());
  }

  public static ChatsVM_Factory create(Provider<ChatsUseCase> chatsUseCaseProvider,
      Provider<AdvisorsUseCase> advisorsUseCaseProvider,
      Provider<CouponsUseCase> couponsUseCaseProvider,
      Provider<SharedPrefManager> sharedPrefManagerProvider,
      Provider<AnalyticsV2> analyticsV2Provider) {
    return new ChatsVM_Factory(chatsUseCaseProvider, advisorsUseCaseProvider, couponsUseCaseProvider, sharedPrefManagerProvider, analyticsV2Provider);
  }

  /**
   * Static, so a caller that already holds all five dependencies can build a ChatsVM without any
   * providers.
   */
  public static ChatsVM newInstance(ChatsUseCase chatsUseCase, AdvisorsUseCase advisorsUseCase,
      CouponsUseCase couponsUseCase, SharedPrefManager sharedPrefManager,
      AnalyticsV2 analyticsV2) {
    return new ChatsVM(chatsUseCase, advisorsUseCase, couponsUseCase, sharedPrefManager, analyticsV2);
  }
}
