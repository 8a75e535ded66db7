/*
 * Holds just an id and a message string, nothing else.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class UnSupportedDH(
    override val id: Int,
    val message:String,
):BaseMessageDH()
