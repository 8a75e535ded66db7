/*
 * Title and message pair, read by Gson from same-named JSON keys and made Parcelable by Parcelize.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SystemMessageContent(
    @SerializedName("title")
    val title:String,
    @SerializedName("message")
    val message:String
): Parcelable
