package com.pellatro.network.repositories

import com.pellatro.model.dev.ClearDeviceRequest
import com.pellatro.model.dev.ClearMobileRequest
import com.pellatro.network.retrofit.RestService
import com.pellatro.util.pref.SharedPrefManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeveloperRepoImpl @Inject constructor(
    private val service: RestService,
    private val prefs: SharedPrefManager
) : DeveloperRepo {

    /**
     * Launches on a new IO scope and returns at once, so the caller neither waits for nor sees the
     * outcome.
     */
    override suspend fun clearDevice() {
        CoroutineScope(Dispatchers.IO).launch {
            service.clearDevice(ClearDeviceRequest())
        }
    }

    override suspend fun clearMobile() {
        CoroutineScope(Dispatchers.IO).launch {
            // A user id of zero or less is sent as null.
            val userId = prefs.userId
            service.clearMobile(ClearMobileRequest(if (userId > 0) userId else null))
        }
    }
}
