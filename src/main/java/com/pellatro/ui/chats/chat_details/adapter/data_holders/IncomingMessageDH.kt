/*
 * Immutable row value holding text, replied text and its author name, time, a nullable avatar URL,
 * and flags for showing the avatar and the reply.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class IncomingMessageDH(
    override val id: Int,
    val message: String,
    val repliedMessage: String,
    val repliedMessageAuthorName: String,
    val time: String,
    val avatarUrl: String?,
    val showAvatar: Boolean,
    val showRepliedMessage: Boolean
) : BaseMessageDH()
