/*
 * Shows a session-extended chat notice as message text plus time. Render sets both views, while
 * the payload overload refreshes only the views whose key, "message" or "time", appears in the
 * set.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.TextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.SessionExtendedDH

class SessionExtendedMessageVH(containerView: View) : DiffVH<SessionExtendedDH>(containerView) {

    private val messageView: TextView by lazy { itemView.findViewById(R.id.tv_message) }
    private val timeView: TextView by lazy { itemView.findViewById(R.id.tv_time) }

    private fun bindMessage(dh: SessionExtendedDH) {
        messageView.text = dh.message
    }

    private fun bindTime(dh: SessionExtendedDH) {
        timeView.text = dh.time
    }

    override fun render(data: SessionExtendedDH) {
        bindMessage(data)
        bindTime(data)
    }

    override fun render(data: SessionExtendedDH, payloads: Set<String>) {
        // Any other key is ignored, so a changed field with no matching key here stays stale until
        // the next full render.
        payloads.forEach {
            when (it) {
                "message" -> bindMessage(data)

                "time" -> bindTime(data)
            }
        }
    }
}
