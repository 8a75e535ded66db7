/*
 * Lets activity-level injection request CategoryContract.Presenter and get CategoryPresenter;
 * unscoped here, so sharing depends on CategoryPresenter's own annotations.
 */
package com.pellatro.di

import com.pellatro.presentation.category.CategoryContract
import com.pellatro.presentation.category.CategoryPresenter

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
abstract class PresenterModule {
    @Binds
    abstract fun categoryPresenter(categoryPresenter: CategoryPresenter): CategoryContract.Presenter
}
