/*
 * Immutable view data for one outgoing private chat message, with its time, optional status icon
 * and retry flag.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

import androidx.annotation.DrawableRes

data class OutgoingPrivateMessageDH(
    override val id: Int,
    val message: String,
    val time: String,
    @DrawableRes val statusIconRes: Int?,
    val showRetry: Boolean,
    val showStatusIcon: Boolean,
) : BaseMessageDH()
