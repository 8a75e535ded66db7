/*
 * Starts the advertising-id loader at most once per instance, and only while the device is
 * connected.
 */
package com.pellatro.util.advertise

import android.app.Application
import android.os.AsyncTask
import com.pellatro.util.AdvertisingIdLoader
import com.pellatro.util.NetworkUtil

/**
 * Sends the device's advertising id to the server once per app process, when the network is up.
 */
class AdvertisingHelper(private val application: Application) {

    private var sent = false

    @Synchronized
    fun executeAdvertising() {
        // A call made while offline leaves sent false, so a later call can try again. Once the
        // loader has started it is never retried, even if the load fails.
        if (sent || !NetworkUtil.isNetworkConnected(application)) return
        sent = true
        @Suppress("DEPRECATION")
        AdvertisingIdLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
