/*
 * Holds a chat-ended row: its id and preformatted message and time strings.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class ChatEndedMessageDH(
    override val id: Int,
    val message: String,
    val time: String
) : BaseMessageDH()
