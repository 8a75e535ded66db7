/*
 * Immutable view data for an outgoing user message that can quote an earlier message and that
 * message's author.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

import androidx.annotation.DrawableRes

/**
 * As a data class, equality compares every field, including the quoted text and its author.
 */
data class OutgoingUserMessageDH(
    override val id: Int,
    val message: String,
    val repliedMessage: String,
    val repliedMessageAuthorName: String,
    val time: String,
    @DrawableRes val statusIconRes: Int?,
    val showRetry: Boolean,
    val showStatusIcon: Boolean,
    val showRepliedMessage: Boolean,
) : BaseMessageDH()
