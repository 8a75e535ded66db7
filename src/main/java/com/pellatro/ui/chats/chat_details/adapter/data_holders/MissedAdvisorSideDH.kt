/*
 * Immutable row value with a nullable avatar URL, text, time, an avatar visibility flag and a
 * ChatType value.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

import com.pellatro.core.socket.model.ChatType

data class MissedAdvisorSideDH(
    override val id: Int,
    val avatarUrl: String?,
    val message: String,
    val time: String,
    val showAvatar: Boolean,
    val chatType: ChatType
) : BaseMessageDH()
