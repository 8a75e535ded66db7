/*
 * Binds a chat-started item's message and time into the row's text_message and text_date views. A
 * full render writes both fields. A payload render rewrites only those named by "message" or
 * "time", leaving the other field untouched.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.TextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ChatStartedMessageDH

class ChatStartedMessageVH(containerView: View) : DiffVH<ChatStartedMessageDH>(containerView) {

    private val textMessage by lazy { itemView.findViewById<TextView>(R.id.text_message) }
    private val textDate by lazy { itemView.findViewById<TextView>(R.id.text_date) }

    private fun bindMessage(dh: ChatStartedMessageDH) {
        textMessage.text = dh.message
    }

    private fun bindTime(dh: ChatStartedMessageDH) {
        textDate.text = dh.time
    }

    override fun render(data: ChatStartedMessageDH) {
        bindMessage(data)
        bindTime(data)
    }

    /**
     * Unmatched keys do nothing, so a field changes here only if its key is listed.
     */
    override fun render(data: ChatStartedMessageDH, payloads: Set<String>) {
        payloads.forEach { payload ->
            when (payload) {
                "message" -> bindMessage(data)
                "time" -> bindTime(data)
            }
        }
    }

}
