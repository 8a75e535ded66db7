/*
 * Immutable message row holding text, a time string and the chat's ChatType.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

import com.pellatro.core.socket.model.ChatType

data class MissedUserSideDH(
    override val id: Int,
    val message: String,
    val time: String,
    val chatType: ChatType
) : BaseMessageDH()
