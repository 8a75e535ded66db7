/*
 * Shows a tips chat message as text plus time. Render fills both views, and the payload overload
 * re-binds only the fields named by the "message" and "time" keys.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.TextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.TipsMessageDH

class TipsMessageVH(containerView: View) : DiffVH<TipsMessageDH>(containerView) {

    private val messageView: TextView by lazy { itemView.findViewById(R.id.text_message) }
    private val timeView: TextView by lazy { itemView.findViewById(R.id.text_time) }

    private fun bindMessage(dh: TipsMessageDH) {
        messageView.text = dh.message
    }

    private fun bindTime(dh: TipsMessageDH) {
        timeView.text = dh.time
    }

    override fun render(data: TipsMessageDH) {
        bindMessage(data)
        bindTime(data)
    }

    override fun render(data: TipsMessageDH, payloads: Set<String>) {
        // Other keys are ignored, and an empty set changes nothing.
        payloads.forEach {
            when (it) {
                "message" -> bindMessage(data)

                "time" -> bindTime(data)
            }
        }
    }
}
