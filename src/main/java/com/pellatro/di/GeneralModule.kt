/*
 * Supplies platform and library objects to activity-level injection; none of these providers is
 * scoped, so each injection point runs its provider again.
 */
package com.pellatro.di

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build

import com.pellatro.ZodiacApplication
import com.pellatro.util.analytics.common.Analytics

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ApplicationContext

import org.greenrobot.eventbus.EventBus

@Module
@InstallIn(ActivityComponent::class)
class GeneralModule {
    @Provides
    fun provideAnalytics() = Analytics.getInstance()

    @Provides
    fun provideContext(): Context = ZodiacApplication.get()

    /**
     * EventBus.getDefault() returns the process-wide default bus, so every consumer shares the
     * same event channel.
     */
    @Provides
    fun provideEventBus(): EventBus = EventBus.getDefault()

    @Provides
    fun provideMediaPlayer() = MediaPlayer()

    /**
     * The MediaRecorder constructor that takes a Context exists only from API 31 (S); older
     * devices fall back to the no-argument constructor.
     */
    @Provides
    fun provideMediaRecorder(
        @ApplicationContext context: Context
    ) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
}
