/*
 * Binds one outgoing private message row: the message text, the send time, a retry link and a
 * status icon. Views are found lazily by id, and the init block resolves the retry link at
 * construction so that a click reports the row's id to the adapter's listener. A full render runs
 * all four binders, and the payload render runs only the binders named by the diff keys, skipping
 * unknown ones.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.emoji.widget.EmojiAppCompatTextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingPrivateMessageDH
import com.pellatro.util.extentions.loadDrawable

class OutgoingPrivateMessageVH(containerView: View,
                               private val clickListener: ChatHistoryAdapter.IClickListener)
    : DiffVH<OutgoingPrivateMessageDH>(containerView) {
    private val messageText by lazy { itemView.findViewById<EmojiAppCompatTextView>(R.id.tvMessage) }
    private val retryText by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvRetry) }
    private val timeText by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvTime) }
    private val statusIcon by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivStatus) }

    init {
        retryText.setOnClickListener(::onRetryClick)
    }

    /**
     * The data is read at click time, so the id belongs to whichever row was last bound to this
     * holder.
     */
    private fun onRetryClick(v: View) {
        clickListener.onRetrySendClicked(data.id)
    }

    private fun bindMessage(dh: OutgoingPrivateMessageDH) {
        messageText.text = dh.message
    }

    private fun bindRetry(dh: OutgoingPrivateMessageDH) {
        retryText.isVisible = dh.showRetry
    }

    private fun bindStatus(dh: OutgoingPrivateMessageDH) {
        dh.statusIconRes?.let { statusIcon.loadDrawable(it) }
        // Hidden means gone here, so the icon's space collapses, and a null resource leaves the
        // earlier drawable in place.
        statusIcon.isVisible = dh.showStatusIcon
    }

    private fun bindTime(dh: OutgoingPrivateMessageDH) {
        timeText.text = dh.time
    }

    override fun render(data: OutgoingPrivateMessageDH) {
        bindMessage(data)
        bindTime(data)
        bindRetry(data)
        bindStatus(data)
    }

    override fun render(data: OutgoingPrivateMessageDH, payloads: Set<String>) {
        payloads.forEach {
            // The two status keys share one binder, so a change to both runs it twice.
            when (it) {
                "message" -> bindMessage(data)
                "time" -> bindTime(data)
                "show_retry" -> bindRetry(data)
                "status_icon" -> bindStatus(data)
                "show_status_icon" -> bindStatus(data)
            }
        }
    }
}
