/*
 * Immutable row value with text, time, a nullable avatar URL and a flag for showing the avatar.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class IncomingPrivateMessageDH(
    override val id: Int,
    val message: String,
    val time: String,
    val avatarUrl: String?,
    val showAvatar: Boolean
) : BaseMessageDH()
