package com.pellatro.model.offline

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Opens the private (offline) message session with this id, as named by a PRIVATE_SESSION link.
 */
data class PrivateMessagesGetRequest(
    @SerializedName("session_id")
    val sessionId: Int
) : Secret()
