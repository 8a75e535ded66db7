/*
 * Lets activity-level injection ask for RecordingPlayer and receive RecordingPlayerImpl, which
 * Dagger must be able to construct itself.
 */
package com.pellatro.di

import com.pellatro.audioplayer.RecordingPlayer
import com.pellatro.audioplayer.RecordingPlayerImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@Module
@InstallIn(ActivityComponent::class)
abstract class AbstractGeneralModule {

    @Binds
    abstract fun recordingPlayer(recordingPlayerImpl: RecordingPlayerImpl): RecordingPlayer
}
