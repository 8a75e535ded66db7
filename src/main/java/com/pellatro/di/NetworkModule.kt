/*
 * Builds RestService from ApiConfig's Retrofit; being unscoped, each injection calls create again
 * and receives a new proxy.
 */
package com.pellatro.di

import com.pellatro.network.retrofit.ApiConfig
import com.pellatro.network.retrofit.RestService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
object NetworkModule {
    @Provides
    fun restService(): RestService =
        ApiConfig.getRetrofit().create(RestService::class.java)
}
