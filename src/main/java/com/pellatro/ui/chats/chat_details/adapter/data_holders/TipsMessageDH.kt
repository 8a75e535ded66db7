/*
 * Holds the text and time string of a tips message.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class TipsMessageDH(
    override val id: Int,
    val message: String,
    val time: String)
: BaseMessageDH()
