/*
 * Resolves the id once, in the constructor. A stored value that parses as a UUID wins; otherwise a
 * new one is made and written back under sharedDeviceId.
 */
package com.pellatro.util.pref

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * A stable id for this installation: the one stored before, or one derived from the device's
 * ANDROID_ID (a random one where that is missing or is the id shared by a whole batch of old
 * devices), stored for next time.
 */
class DeviceUuidFactory(context: Context, prefManager: SharedPrefManager) {

    val deviceUuid: UUID?

    init {
        // Locking on the class keeps two instances built at the same time from each making and
        // storing a different id.
        synchronized(DeviceUuidFactory::class.java) {
            // A stored string that does not parse is treated like no value and overwritten.
            deviceUuid = prefManager.sharedDeviceId?.let { runCatching { UUID.fromString(it) }.getOrNull() }
                ?: newUuid(context).also { prefManager.sharedDeviceId = it.toString() }
        }
    }

    @SuppressLint("HardwareIds")
    private fun newUuid(context: Context): UUID {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return if (!androidId.isNullOrEmpty() && androidId != BROKEN_ANDROID_ID) {
            // A name-based UUID, so the same ANDROID_ID always yields the same id, even after the
            // stored one is lost.
            UUID.nameUUIDFromBytes(androidId.toByteArray(Charsets.UTF_8))
        } else {
            UUID.randomUUID()
        }
    }

    private companion object {
        /** The ANDROID_ID many Android 2.2 devices reported alike. */
        const val BROKEN_ANDROID_ID = "9774d56d682e549c"
    }
}
