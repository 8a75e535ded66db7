/*
 * Maps each network repository interface to its implementation in the application-wide component,
 * so any class in the app, including activity-level ones, can depend on the interface alone. The
 * bindings add no scope: whether a repository is shared or recreated per injection depends on
 * annotations on each implementation class. Dagger must be able to build every implementation, and
 * binding the same interface twice fails at compile time.
 */
package com.pellatro.di

import com.pellatro.network.repositories.AdvisorsRepo
import com.pellatro.network.repositories.AdvisorsRepoImpl
import com.pellatro.network.repositories.CategoryRepo
import com.pellatro.network.repositories.CategoryRepoImpl
import com.pellatro.network.repositories.ChatsRepo
import com.pellatro.network.repositories.ChatsRepoImpl
import com.pellatro.network.repositories.CouponsRepo
import com.pellatro.network.repositories.CouponsRepoImpl
import com.pellatro.network.repositories.DeveloperRepo
import com.pellatro.network.repositories.DeveloperRepoImpl
import com.pellatro.network.repositories.LanguagesRepo
import com.pellatro.network.repositories.LanguagesRepoImpl
import com.pellatro.network.repositories.ProfileRepo
import com.pellatro.network.repositories.ProfileRepoImpl
import com.pellatro.network.repositories.RandomAdvisorRepo
import com.pellatro.network.repositories.RandomAdvisorRepoImpl
import com.pellatro.network.repositories.VoiceRepo
import com.pellatro.network.repositories.VoiceRepoImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The functions are never called in code; Dagger reads their signatures at compile time, which is
 * why the unused warning is suppressed.
 */
@Suppress("unused")
@Module
@InstallIn(SingletonComponent::class)
abstract class NetworkAbstractModule {

    //region providers
    @Binds
    abstract fun advisorsRepo(advisorsRepoImpl: AdvisorsRepoImpl): AdvisorsRepo

    @Binds
    abstract fun devRepo(developerRepoImpl: DeveloperRepoImpl): DeveloperRepo

    @Binds
    abstract fun chatsRepo(chatsRepoImpl: ChatsRepoImpl): ChatsRepo

    @Binds
    abstract fun couponsRepo(couponsRepoImpl: CouponsRepoImpl): CouponsRepo

    @Binds
    abstract fun languagesRepo(languagesRepoImpl: LanguagesRepoImpl): LanguagesRepo

    @Binds
    abstract fun randomAdvisorRepo(randomAdvisorRepoImpl: RandomAdvisorRepoImpl): RandomAdvisorRepo

    @Binds
    abstract fun profileRepo(profileRepoImpl: ProfileRepoImpl): ProfileRepo

    @Binds
    abstract fun voiceRepo(voiceRepoImpl: VoiceRepoImpl): VoiceRepo

    @Binds
    abstract fun categoryRepo(categoryRepoImpl: CategoryRepoImpl): CategoryRepo
    //endregion
}
