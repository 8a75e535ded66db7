/*
 * Holds a call-started chat row as an id plus preformatted message and time.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class CallStartedMessageDH(
    override val id: Int,
    val message: String,
    val time: String
) : BaseMessageDH()
