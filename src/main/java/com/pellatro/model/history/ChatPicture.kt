package com.pellatro.model.history

import com.google.gson.annotations.SerializedName

/**
 * A picture uploaded to a chat, as the server stored it: the full image and a lighter preview.
 */
data class ChatPicture(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("content_lite")
    val contentLite: String?
)
