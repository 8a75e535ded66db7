/*
 * Binds a call-started chat item to its row, writing the message into text_message and the time
 * into text_date. render sets both fields. The payload overload sets only the fields named by the
 * "message" and "time" keys.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.TextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.CallStartedMessageDH

class CallStartedMessageVH(containerView: View) : DiffVH<CallStartedMessageDH>(containerView) {

    private val textMessage by lazy { itemView.findViewById<TextView>(R.id.text_message) }
    private val textDate by lazy { itemView.findViewById<TextView>(R.id.text_date) }

    private fun bindMessage(dh: CallStartedMessageDH) {
        textMessage.text = dh.message
    }

    private fun bindTime(dh: CallStartedMessageDH) {
        textDate.text = dh.time
    }

    override fun render(data: CallStartedMessageDH) {
        bindMessage(data)
        bindTime(data)
    }

    /**
     * Unknown keys are ignored, and an empty payload set leaves the row as it is.
     */
    override fun render(data: CallStartedMessageDH, payloads: Set<String>) {
        payloads.forEach { payload ->
            when (payload) {
                "time" -> bindTime(data)
                "message" -> bindMessage(data)
            }
        }
    }

}
