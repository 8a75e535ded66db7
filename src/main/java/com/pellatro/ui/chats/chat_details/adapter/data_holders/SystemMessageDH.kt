/*
 * Gson-mapped system message with id, text, time and optional data.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

import com.google.gson.annotations.SerializedName

data class SystemMessageDH(
    @SerializedName("id")
    override val id: Int,
    @SerializedName("message")
    val message:String,
    @SerializedName("time")
    val time:String,
    @SerializedName("data")
    val data: SystemMessageData? = null,
):BaseMessageDH()
