/*
 * Implements DeveloperRepo by sending clear requests to RestService on the IO dispatcher and
 * discarding any response. clearMobile also reads the stored user id from SharedPrefManager.
 */
package com.pellatro.network.repositories

import com.pellatro.model.dev.ClearDeviceRequest
import com.pellatro.model.dev.ClearMobileRequest
import com.pellatro.network.retrofit.RestService
import com.pellatro.util.pref.SharedPrefManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeveloperRepoImpl @Inject constructor(
    private val service: RestService,
    private val prefs: SharedPrefManager
) : DeveloperRepo {

    /**
     * Runs on the IO dispatcher; the caller waits for the call and sees any failure.
     */
    override suspend fun clearDevice() {
        withContext(Dispatchers.IO) {
            service.clearDevice(ClearDeviceRequest())
        }
    }

    override suspend fun clearMobile() {
        withContext(Dispatchers.IO) {
            val userId = prefs.userId
            // A user id of zero or below is sent as null. For example, 0 becomes null, while 42 is
            // sent as 42.
            service.clearMobile(ClearMobileRequest(if (userId > 0) userId else null))
        }
    }
}
