/*
 * Holds one lazily built player in a process-wide singleton. initPlayer builds it only when none
 * exists, and releaseVideoPlayer frees it and clears the field so the next init builds a fresh
 * one.
 */
package com.pellatro.util.video

import android.content.Context
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * One video player for the whole app (advisor intro videos): created when a user's main screen
 * starts, so the first video starts without delay, and released when that screen goes away.
 */
class ExoPlayerVideoHandler private constructor() {

    var player: SimpleExoPlayer? = null
        private set

    fun initPlayer(context: Context) {
        // Building with the application context keeps the player from holding a screen alive.
        if (player == null) player = SimpleExoPlayer.Builder(context.applicationContext).build()
    }

    fun releaseVideoPlayer() {
        player?.release()
        player = null
    }

    companion object {
        private val instance = ExoPlayerVideoHandler()

        @JvmStatic
        fun getInstance(): ExoPlayerVideoHandler = instance
    }
}
