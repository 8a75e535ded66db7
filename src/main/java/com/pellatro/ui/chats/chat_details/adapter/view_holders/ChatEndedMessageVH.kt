/*
 * Binds a chat-ended item to its row, with the message text in text_message and the time in
 * text_date. render always writes both fields. The payload overload writes only the fields whose
 * keys appear in the set.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.TextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ChatEndedMessageDH

class ChatEndedMessageVH(containerView: View) : DiffVH<ChatEndedMessageDH>(containerView) {

    private val textMessage by lazy { itemView.findViewById<TextView>(R.id.text_message) }
    private val textDate by lazy { itemView.findViewById<TextView>(R.id.text_date) }

    private fun bindMessage(dh: ChatEndedMessageDH) {
        textMessage.text = dh.message
    }

    private fun bindTime(dh: ChatEndedMessageDH) {
        textDate.text = dh.time
    }

    override fun render(data: ChatEndedMessageDH) {
        bindMessage(data)
        bindTime(data)
    }

    /**
     * Keys other than "message" and "time" fall through, and an empty set rebinds nothing.
     */
    override fun render(data: ChatEndedMessageDH, payloads: Set<String>) {
        payloads.forEach { payload ->
            when (payload) {
                "message" -> bindMessage(data)
                "time" -> bindTime(data)
            }
        }
    }

}
