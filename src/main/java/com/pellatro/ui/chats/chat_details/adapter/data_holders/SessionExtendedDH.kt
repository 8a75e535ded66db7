/*
 * Holds the text and time string of a session-extended message.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class SessionExtendedDH(
    override val id: Int,
    val message: String,
    val time: String,
) : BaseMessageDH()
