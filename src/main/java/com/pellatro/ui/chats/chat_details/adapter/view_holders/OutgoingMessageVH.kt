/*
 * Binds one outgoing text message row in the chat history, with an optional quoted reply, a retry
 * link and a status icon. Views are found lazily by id. The init block resolves the retry link and
 * the message bubble at construction so it can attach listeners, which pass the row's id to the
 * adapter's click listener. A full render runs every binder, while the payload render runs only
 * the binders named by the diff keys and ignores unknown keys.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.emoji.widget.EmojiAppCompatTextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingMessageDH
import com.pellatro.util.extentions.loadDrawable

class OutgoingMessageVH(
    containerView: View,
    private val clickListener: ChatHistoryAdapter.IClickListener
) : DiffVH<OutgoingMessageDH>(containerView) {
    /**
     * Each view is looked up by id on first access and then cached for the holder's lifetime, so a
     * recycled row skips repeated lookups.
     */
    private val messageText by lazy { itemView.findViewById<EmojiAppCompatTextView>(R.id.tvMessage) }
    private val retryText by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvRetry) }
    private val timeText by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvTime) }
    private val statusIcon by lazy { itemView.findViewById<AppCompatImageView>(R.id.ivStatus) }
    private val messageLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clMessage) }
    private val repliedLayout by lazy { itemView.findViewById<ConstraintLayout>(R.id.clRepliedMessage) }
    private val opponentNameText by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvOpponentName) }
    private val repliedMessageText by lazy { itemView.findViewById<AppCompatTextView>(R.id.tvRepliedMessage) }

    init {
        retryText.setOnClickListener(::onRetryClick)
        messageLayout.setOnLongClickListener(::onReplyLongClick)
    }

    private fun onRetryClick(v: View) {
        clickListener.onRetrySendClicked(data.id)
    }

    private fun onReplyLongClick(v: View?): Boolean {
        clickListener.onReplyClicked(v!!, data.id)

        // Returning true marks the long press as consumed, so the bubble does not also report a
        // normal click.
        return true
    }

    private fun bindMessage(dh: OutgoingMessageDH) {
        messageText.text = dh.message
    }

    private fun bindRepliedMessage(dh: OutgoingMessageDH) {
        // The reply texts are set even when the block is hidden, so a recycled row never keeps
        // another message's quote.
        repliedLayout.isVisible = dh.showRepliedMessage
        repliedMessageText.text = dh.repliedMessage
        opponentNameText.text = dh.repliedMessageAuthorName
    }

    private fun bindRetry(dh: OutgoingMessageDH) {
        retryText.isVisible = dh.showRetry
    }

    private fun bindStatus(dh: OutgoingMessageDH) {
        // With a null resource the previously loaded drawable stays, and invisible rather than
        // gone keeps the icon's space in the layout.
        dh.statusIconRes?.let { statusIcon.loadDrawable(it) }
        statusIcon.isInvisible = !dh.showStatusIcon
    }

    private fun bindTime(dh: OutgoingMessageDH) {
        timeText.text = dh.time
    }

    override fun render(data: OutgoingMessageDH) {
        bindMessage(data)
        bindTime(data)
        bindRetry(data)
        bindStatus(data)
        bindRepliedMessage(data)
    }

    override fun render(data: OutgoingMessageDH, payloads: Set<String>) {
        payloads.forEach {
            // Both status keys lead to the same binder, so a set holding both rebinds the icon
            // twice, and the reply key rebinds the quote text and the author name as well.
            when (it) {
                "message" -> bindMessage(data)
                "time" -> bindTime(data)
                "show_retry" -> bindRetry(data)
                "status_icon" -> bindStatus(data)
                "show_status_icon" -> bindStatus(data)
                "show_replied_message" -> bindRepliedMessage(data)
            }
        }
    }
}
