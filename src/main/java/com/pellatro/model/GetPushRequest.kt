package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * Asks for the HTML content of a ROOM push.
 */
data class GetPushRequest(
    @SerializedName("push_id")
    val pushId: Int
) : Secret()
