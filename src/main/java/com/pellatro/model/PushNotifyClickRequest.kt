package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Reports that the user tapped a push notification; action is what the tap did, if anything, and
 * pushType the push's type text.
 */
data class PushNotifyClickRequest(
    @SerializedName("push_id")
    val pushId: Int,
    @SerializedName("action")
    val action: String?,
    @SerializedName("push_type")
    val pushType: String?
) : Secret()
