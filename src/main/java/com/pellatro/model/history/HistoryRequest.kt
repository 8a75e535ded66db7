package com.pellatro.model.history

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * One page of the chat history list; offset 0 asks for the newest chats.
 */
data class HistoryRequest(
    @SerializedName("offset")
    var offset: Int = 0
) : Secret()
