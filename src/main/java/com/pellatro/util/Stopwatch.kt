/*
 * Keeps its start and stop times from elapsedRealtime, which keeps counting while the device
 * sleeps.
 */
package com.pellatro.util

import android.os.SystemClock

/**
 * One app-wide stopwatch: it measures how long the user stays in the app after being asked to
 * rate it, and the time is reported when the app comes back to the foreground.
 */
object Stopwatch {
    private var startedAt = 0L
    private var stoppedAt = 0L
    private var running = false

    @JvmStatic
    fun start() {
        // Calling start again while it is running restarts the timing from now.
        startedAt = SystemClock.elapsedRealtime()
        running = true
    }

    @JvmStatic
    fun stop() {
        // A second stop keeps the first stop time.
        if (!running) return
        stoppedAt = SystemClock.elapsedRealtime()
        running = false
    }

    @JvmStatic
    fun isRunning(): Boolean = running

    /** Milliseconds between start and stop, or until now while running. */
    @JvmStatic
    fun getElapsedTime(): Long = (if (running) SystemClock.elapsedRealtime() else stoppedAt) - startedAt
}
