/*
 * Binds every domain use-case interface to its implementation in the application-wide component.
 * Because activity components are children of this one, presenters and other activity-level
 * classes can inject these interfaces; the reverse does not hold, so no implementation here may
 * depend on activity-level bindings such as RecordingPlayer or MediaPlayer. Each binding only
 * tells Dagger which type to use: it adds no scope and builds nothing itself, so sharing follows
 * each implementation class's own annotations.
 */
package com.pellatro.di

import com.pellatro.domain.AccountDataUseCase
import com.pellatro.domain.AccountDataUseCaseImpl
import com.pellatro.domain.AdvisorDetailsUseCase
import com.pellatro.domain.AdvisorDetailsUseCaseImpl
import com.pellatro.domain.AdvisorRandomCallEnableUseCase
import com.pellatro.domain.AdvisorRandomCallEnableUseCaseImpl
import com.pellatro.domain.AdvisorsUseCase
import com.pellatro.domain.AdvisorsUseCaseImpl
import com.pellatro.domain.BalanceUseCase
import com.pellatro.domain.BalanceUseCaseImpl
import com.pellatro.domain.CategoryUseCase
import com.pellatro.domain.CategoryUseCaseImpl
import com.pellatro.domain.ChatHistoryUseCase
import com.pellatro.domain.ChatHistoryUseCaseImpl
import com.pellatro.domain.ChatsUseCase
import com.pellatro.domain.ChatsUseCaseImpl
import com.pellatro.domain.CouponsUseCase
import com.pellatro.domain.CouponsUseCaseImpl
import com.pellatro.domain.CreditsUseCase
import com.pellatro.domain.CreditsUseCaseImpl
import com.pellatro.domain.DailyCouponsUseCase
import com.pellatro.domain.DailyCouponsUseCaseImpl
import com.pellatro.domain.FavoriteUseCase
import com.pellatro.domain.FavoriteUseCaseImpl
import com.pellatro.domain.FilterPriceUseCase
import com.pellatro.domain.FilterPriceUseCaseImpl
import com.pellatro.domain.FilterSortByUseCase
import com.pellatro.domain.FilterSortByUseCaseImpl
import com.pellatro.domain.HomeUseCase
import com.pellatro.domain.HomeUseCaseImpl
import com.pellatro.domain.LanguagesUseCase
import com.pellatro.domain.LanguagesUseCaseImpl
import com.pellatro.domain.MethodsUseCase
import com.pellatro.domain.MethodsUseCaseImpl
import com.pellatro.domain.PaymentsUseCase
import com.pellatro.domain.PaymentsUseCaseImpl
import com.pellatro.domain.ProfileUseCase
import com.pellatro.domain.ProfileUseCaseImpl
import com.pellatro.domain.RandomAdvisorUseCase
import com.pellatro.domain.RandomAdvisorUseCaseImpl
import com.pellatro.domain.RefundBannerUseCase
import com.pellatro.domain.RefundBannerUseCaseImpl
import com.pellatro.domain.TopUpLimitUseCase
import com.pellatro.domain.TopUpLimitUseCaseImpl
import com.pellatro.domain.VoiceUseCase
import com.pellatro.domain.VoiceUseCaseImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Dagger matches each binding by its return type; function names play no part and can change
 * freely, but two functions returning the same interface would fail compilation as a duplicate
 * binding.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class UseCaseModule {

    /**
     * HomeUseCaseImpl must be constructible by Dagger, since every request for HomeUseCase is
     * satisfied by building or reusing one.
     */
    @Binds
    abstract fun topHomeUseCase(homeUseCaseImpl: HomeUseCaseImpl): HomeUseCase

    @Binds
    abstract fun topAccountDataUseCase(accountDataUseCaseImpl: AccountDataUseCaseImpl): AccountDataUseCase

    @Binds
    abstract fun topBalanceUseCase(balanceUseCaseImpl: BalanceUseCaseImpl): BalanceUseCase

    @Binds
    abstract fun topMethodsUseCase(methodsUseCaseImpl: MethodsUseCaseImpl): MethodsUseCase

    @Binds
    abstract fun topFavoriteUseCase(favoriteUseCaseImpl: FavoriteUseCaseImpl): FavoriteUseCase

    @Binds
    abstract fun couponsUseCase(couponsUseCaseImpl: CouponsUseCaseImpl): CouponsUseCase

    @Binds
    abstract fun topDailyCouponsUseCase(dailyCouponsUseCaseImpl: DailyCouponsUseCaseImpl): DailyCouponsUseCase

    @Binds
    abstract fun creditsUseCase(creditsUseCaseImpl: CreditsUseCaseImpl): CreditsUseCase

    @Binds
    abstract fun chatsUseCase(chatsUseCaseImpl: ChatsUseCaseImpl): ChatsUseCase

    @Binds
    abstract fun refundBannerUseCase(refundBannerUseCaseImpl: RefundBannerUseCaseImpl): RefundBannerUseCase

    /**
     * The bindings below follow the same pattern; adding a new use case means adding one such
     * function with the implementation as its only parameter.
     */
    @Binds
    abstract fun advisorDetailsUseCase(advisorDetailsUseCaseImpl: AdvisorDetailsUseCaseImpl): AdvisorDetailsUseCase

    @Binds
    abstract fun chatHistoryUseCase(chatHistoryUseCaseImpl: ChatHistoryUseCaseImpl): ChatHistoryUseCase

    @Binds
    abstract fun paymentsUseCase(paymentsUseCaseImpl: PaymentsUseCaseImpl): PaymentsUseCase

    @Binds
    abstract fun profileUseCase(profileUseCaseImpl: ProfileUseCaseImpl): ProfileUseCase

    @Binds
    abstract fun topUpLimitUseCase(topUpLimitUseCaseImpl: TopUpLimitUseCaseImpl): TopUpLimitUseCase

    @Binds
    abstract fun advisorsUseCase(advisorsUseCaseImpl: AdvisorsUseCaseImpl): AdvisorsUseCase

    @Binds
    abstract fun advisorRandomCallEnableUseCase(advisorRandomCallEnableUseCaseImpl: AdvisorRandomCallEnableUseCaseImpl): AdvisorRandomCallEnableUseCase

    /**
     * CategoryUseCase is bound app-wide while CategoryPresenter lives in the activity component,
     * so the presenter may depend on this use case but not the other way round.
     */
    @Binds
    abstract fun categoryUseCase(categoryUseCaseImpl: CategoryUseCaseImpl): CategoryUseCase

    @Binds
    abstract fun languagesUseCase(languagesUseCaseImpl: LanguagesUseCaseImpl): LanguagesUseCase

    @Binds
    abstract fun filterSortByUseCase(filterSortByUseCaseImpl: FilterSortByUseCaseImpl): FilterSortByUseCase

    @Binds
    abstract fun filterPriceUseCase(filterPriceUseCaseImpl: FilterPriceUseCaseImpl): FilterPriceUseCase

    @Binds
    abstract fun randomAdvisorUseCase(randomAdvisorUseCaseImpl: RandomAdvisorUseCaseImpl): RandomAdvisorUseCase

    /**
     * VoiceUseCase sits in the same component as VoiceRepo from NetworkAbstractModule, so its
     * implementation can take that repository directly.
     */
    @Binds
    abstract fun voiceUseCase(voiceUseCaseImpl: VoiceUseCaseImpl): VoiceUseCase
}
