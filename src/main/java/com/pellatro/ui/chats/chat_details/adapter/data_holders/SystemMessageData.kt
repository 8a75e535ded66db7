/*
 * Typed wrapper around a SystemMessageContent, read by Gson from type and content keys and
 * Parcelable.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SystemMessageData(
    @SerializedName("type")
    val type: Int,
    @SerializedName("content")
    val content: SystemMessageContent,
): Parcelable
