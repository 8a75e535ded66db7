/*
 * Holds an outgoing text row's message, time, reply text with author, a nullable status icon, and
 * retry and visibility flags.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class OutgoingMessageDH(
    override val id: Int,
    val message: String,
    val repliedMessage: String,
    val repliedMessageAuthorName: String,
    val time: String,
    val statusIconRes: Int?,
    val showRetry: Boolean,
    val showStatusIcon: Boolean,
    val showRepliedMessage: Boolean,
) : BaseMessageDH()
