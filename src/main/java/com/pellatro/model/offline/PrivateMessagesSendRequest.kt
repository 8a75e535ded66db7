package com.pellatro.model.offline

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Leaves an offline advisor one of the prepared private messages (PrivateMessage.id). timeFrom and
 * timeTo, in Unix seconds, bound when the user can be reached; null leaves them open.
 */
data class PrivateMessagesSendRequest(
    @SerializedName("advisor_id")
    val advisorId: Long,
    @SerializedName("message_id")
    val messageId: Int,
    @SerializedName("time_from")
    val timeFrom: Long? = null,
    @SerializedName("time_to")
    val timeTo: Long? = null
) : Secret()
