package com.pellatro.ui.chats.chat_details.adapter.data_holders

/**
 * Data-class equality compares id, message and time together for this chat-started row.
 */
data class ChatStartedMessageDH(
    override val id: Int,
    val message: String,
    val time: String,
) : BaseMessageDH()
