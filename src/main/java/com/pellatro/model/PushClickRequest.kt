package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Reports that the user opened a push from the notifications list.
 */
data class PushClickRequest(
    @SerializedName("push_id")
    val pushId: Int
) : Secret()
