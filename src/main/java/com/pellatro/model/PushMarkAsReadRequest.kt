package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Marks a notification as read.
 */
data class PushMarkAsReadRequest(
    @SerializedName("push_id")
    val pushId: Int?
) : Secret()
