/*
 * Holds a call-ended chat row: preformatted strings, a retry-button flag and an icon resource id.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class CallEndedMessageDH(
    override val id: Int,
    val date: String,
    val callMessage: String,
    val message: String,
    val duration: String,
    val time: String,
    val showTryAgainBtn: Boolean,
    val durationIconRes: Int
) : BaseMessageDH()
