package com.pellatro.model

import com.google.gson.annotations.SerializedName
import com.pellatro.util.SharedPreferenceHelper

/**
 * Logs in by device: the server returns the account tied to this device id, creating a guest
 * account on first use.
 */
data class AutoLoginRequest(
    @SerializedName("device_id")
    val deviceId: String = SharedPreferenceHelper.getDeviceId()
) : Secret()
