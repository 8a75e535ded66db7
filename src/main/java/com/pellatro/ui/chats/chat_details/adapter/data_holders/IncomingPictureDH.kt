/*
 * Immutable picture row value in which the avatar URL and both content URLs may be null, with id
 * overriding the one declared by BaseMessageDH.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class IncomingPictureDH(
    override val id: Int,
    val avatarUrl: String?,
    val contentUrl: String?,
    val contentLiteUrl: String?,
    val time: String,
    val showAvatar: Boolean
) : BaseMessageDH()
