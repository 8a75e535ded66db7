/*
 * Builds the app-wide helpers, most marked @Singleton so the whole process shares one instance of
 * each. Hilt supplies Application, while SharedPrefManager and RestService come from other
 * bindings. The helpers form a dependency chain: SuperPropertiesHelper feeds AnalyticsV2,
 * AppsflyerInitHelper and AutoLoginHelper, AnalyticsV2 feeds the purchase and socket analytics
 * helpers, and UseCaseErrorHandler draws on AnalyticsV2 and both login helpers. Dagger orders
 * construction from these parameters, not from declaration order, and rejects any cycle at compile
 * time.
 */
package com.pellatro.di

import android.app.Application
import android.content.Context

import com.pellatro.ZodiacApplication
import com.pellatro.domain.UseCaseErrorHandler
import com.pellatro.network.retrofit.RestService
import com.pellatro.presentation.authorization.AutoLoginHelper
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.util.PushTokenHelper
import com.pellatro.util.advertise.AdvertisingHelper
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper
import com.pellatro.util.analytics.features.socket.SocketAnalyticsEventsHelper
import com.pellatro.util.appsflyer.AppsflyerInitHelper
import com.pellatro.util.captcha.CaptchaHelper
import com.pellatro.util.pref.SharedPrefManager
import com.pellatro.util.resources.DateFormatter
import com.pellatro.util.resources.ResourceProvider

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SingletonModule {

    @Singleton
    @Provides
    fun provideAdvertisingHelper(application: Application): AdvertisingHelper {
        return AdvertisingHelper(application)
    }

    /**
     * Depends on SuperPropertiesHelper, so SuperPropertiesHelper must never take AnalyticsV2, or
     * the two would form a cycle Dagger refuses to build.
     */
    @Singleton
    @Provides
    fun provideAnalyticsV2(
        application: Application,
        superPropertiesHelper: SuperPropertiesHelper,
    ): AnalyticsV2 {
        return AnalyticsV2(application, superPropertiesHelper)
    }

    @Singleton
    @Provides
    fun provideAppsflyerInitHelper(
        application: Application,
        prefManager: SharedPrefManager,
        superPropertiesHelper: SuperPropertiesHelper,
    ): AppsflyerInitHelper = AppsflyerInitHelper(application, prefManager, superPropertiesHelper)

    @Singleton
    @Provides
    fun provideAutoLoginHelper(
        application: Application,
        prefManager: SharedPrefManager,
        restService: RestService,
        superPropertiesHelper: SuperPropertiesHelper,
    ): AutoLoginHelper = AutoLoginHelper(
        application,
        prefManager,
        restService,
        superPropertiesHelper
    )

    @Singleton
    @Provides
    fun provideMandatorySignUpHelper(
        application: Application,
        prefManager: SharedPrefManager,
    ): MandatorySignUpHelper = MandatorySignUpHelper(
        application,
        prefManager
    )

    @Singleton
    @Provides
    fun providePurchaseAnalyticsHelper(
        analyticsV2: AnalyticsV2,
        prefManager: SharedPrefManager,
    ): PurchaseAnalyticsHelper {
        return PurchaseAnalyticsHelper(analyticsV2, prefManager)
    }

    @Singleton
    @Provides
    fun providePushTokenHelper(application: Application): PushTokenHelper {
        return PushTokenHelper(application)
    }

    @Singleton
    @Provides
    fun provideResourceProvider(
        application: Application,
    ): ResourceProvider {
        return ResourceProvider(application)
    }

    /**
     * ResourceProvider arrives as the singleton from provideResourceProvider, so both objects hold
     * the same instance.
     */
    @Singleton
    @Provides
    fun provideDateFormatter(
        application: Application,
        resourceProvider: ResourceProvider,
    ): DateFormatter {
        return DateFormatter(application, resourceProvider)
    }

    @Provides
    fun provideCaptchaHelper(
        application: Application,
        sharedPrefManager: SharedPrefManager
    ): CaptchaHelper {
        return CaptchaHelper(application, sharedPrefManager)
    }

    @Singleton
    @Provides
    fun provideSocketAnalyticsEventsHelper(
        analyticsV2: AnalyticsV2,
        superPropertiesHelper: SuperPropertiesHelper,
    ): SocketAnalyticsEventsHelper = SocketAnalyticsEventsHelper(analyticsV2, superPropertiesHelper)

    /**
     * Built from RestService, so that binding must be reachable in the singleton component;
     * NetworkModule supplies it.
     */
    @Singleton
    @Provides
    fun provideSuperPropertiesHelper(
        application: Application,
        prefManager: SharedPrefManager,
        restService: RestService,
    ): SuperPropertiesHelper = SuperPropertiesHelper(application, prefManager, restService)

    /**
     * Needs both login helpers and AnalyticsV2, so creating it first builds them, and transitively
     * SuperPropertiesHelper, if they do not exist yet.
     */
    @Singleton
    @Provides
    fun provideUseCaseErrorHandler(
        application: Application,
        analyticsV2: AnalyticsV2,
        prefManager: SharedPrefManager,
        autoLoginHelper: AutoLoginHelper,
        mandatorySignUpHelper: MandatorySignUpHelper,
    ): UseCaseErrorHandler = UseCaseErrorHandler(
        application,
        analyticsV2,
        prefManager,
        autoLoginHelper,
        mandatorySignUpHelper
    )

    /**
     * Unscoped and unqualified: the Context comes from ZodiacApplication.get() each time it is
     * injected.
     */
    @Provides
    fun provideContext(): Context = ZodiacApplication.get()
}
