package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * The device's advertising id, for install attribution.
 */
data class UserAdvertiseRequest(
    @SerializedName("advertising_id")
    val advertisingId: String
) : Secret()
