/*
 * Its fields match IncomingPrivateMessageDH, yet data-class equality never treats an instance of
 * one type as equal to the other.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class IncomingUserMessageDH(
    override val id: Int,
    val message: String,
    val time: String,
    val avatarUrl: String?,
    val showAvatar: Boolean
) : BaseMessageDH()
