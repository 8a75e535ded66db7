/*
 * Gson-mapped request creating an audio entity for room_id with a length; only repliedMessageId
 * may be null.
 */
package com.pellatro.model.audio

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

data class CreateAudioEntityRequest(
    @SerializedName("room_id")
    val room_id : Int,

    @SerializedName("length")
    val length: Int,

    @SerializedName("replied_message_id")
    val repliedMessageId: Int?
) : Secret()
