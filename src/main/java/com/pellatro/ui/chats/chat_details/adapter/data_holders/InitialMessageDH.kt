/*
 * Minimal row value holding only the overridden id and one message text.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class InitialMessageDH(
    override val id: Int,
    val message: String
) : BaseMessageDH()
