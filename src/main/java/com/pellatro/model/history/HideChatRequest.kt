package com.pellatro.model.history

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

data class HideChatRequest(
    @SerializedName("chat_id")
    val chatId: Int
) : Secret()
