package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Reports that a push arrived on the device.
 */
data class PushDeliveredRequest(
    @SerializedName("push_id")
    val pushId: Int?,
    @SerializedName("push_type")
    val pushType: String?
) : Secret()
