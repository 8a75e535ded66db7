/*
 * Holds only an id and a nullable avatar URL string.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class TypingDH(
    override val id: Int,
    val avatarUrl: String?,
):BaseMessageDH()
