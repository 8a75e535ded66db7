/*
 * Binds a system chat message in one of two layouts chosen at construction. In the full layout the
 * message is parsed as HTML and shown with its time. In the compact layout a title and plain
 * message come from the nested data content instead, and payload updates are skipped.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.text.Html
import android.view.View
import android.widget.TextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.SystemMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.SystemMessageData

class SystemMessageVH(
    containerView: View,
    private val compact: Boolean = false
) : DiffVH<SystemMessageDH>(containerView) {

    private val messageView: TextView by lazy { itemView.findViewById(R.id.tv_message) }
    private val titleView: TextView by lazy { itemView.findViewById(R.id.tvTitle) }
    private val timeView: TextView by lazy { itemView.findViewById(R.id.tv_time) }

    private fun bindMessage(dh: SystemMessageDH) {
        // The deprecated single-argument fromHtml turns HTML tags in dh.message into styled text,
        // whereas the compact path sets its message as plain text.
        @Suppress("DEPRECATION")
        messageView.text = Html.fromHtml(dh.message)
    }

    private fun bindTime(dh: SystemMessageDH) {
        timeView.text = dh.time
    }

    private fun bindContent(dh: SystemMessageDH) {
        bindMessage(dh)
        bindTime(dh)
    }

    private fun bindCompactData(data: SystemMessageData) {
        titleView.text = data.content.title
        messageView.text = data.content.message
    }

    override fun render(data: SystemMessageDH) {
        if (compact)
            // Compact mode requires data.data to be non-null; otherwise !! throws a
            // NullPointerException.
            bindCompactData(data.data!!)
        else
            bindContent(data)
    }

    override fun render(data: SystemMessageDH, payloads: Set<String>) {
        // Compact rows ignore payloads, so their title and message change only on a full render.
        if (compact)
            return

        payloads.forEach {
            when (it) {
                "message" -> bindMessage(data)

                "time" -> bindTime(data)
            }
        }
    }
}
