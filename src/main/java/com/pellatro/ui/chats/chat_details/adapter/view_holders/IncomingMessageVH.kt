/*
 * Binds an incoming text chat row with the message text, the sender's avatar, a timestamp and an
 * optional quoted reply block. A full render runs all four binders. The payload render re-runs
 * only the binders whose keys appear, so a changed row can be refreshed without rebinding
 * everything. A long press anywhere on the row tells the adapter's listener to start a reply to
 * this message.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingMessageDH
import com.pellatro.util.extentions.loadRoundedUrl

class IncomingMessageVH(
    containerView: View,
    private val clickListener: ChatHistoryAdapter.IClickListener
) : DiffVH<IncomingMessageDH>(containerView) {

    private val messageText: AppCompatTextView by lazy { itemView.findViewById(R.id.tvMessage) }

    private val avatarImage: AppCompatImageView by lazy { itemView.findViewById(R.id.ivAvatar) }

    private val timeText: AppCompatTextView by lazy { itemView.findViewById(R.id.tvTime) }

    private val repliedContainer: ConstraintLayout by lazy { itemView.findViewById(R.id.clRepliedMessage) }

    private val opponentNameText: AppCompatTextView by lazy { itemView.findViewById(R.id.tvOpponentName) }

    private val repliedMessageText: AppCompatTextView by lazy { itemView.findViewById(R.id.tvRepliedMessage) }

    init {
        itemView.setOnLongClickListener {
            // The listener reads data.id when the press happens, not when it is registered, so it
            // uses whatever the holder is showing at that moment.
            clickListener.onReplyClicked(it, data.id)
            // Returning true marks the long press as handled.
            true
        }
    }

    private fun bindAvatar(data: IncomingMessageDH) {
        avatarImage.loadRoundedUrl(
            data.avatarUrl
        )
        avatarImage.visibility =
            if (data.showAvatar) View.VISIBLE else View.GONE
    }

    private fun bindMessage(data: IncomingMessageDH) {
        messageText.text = data.message
    }

    private fun bindReplied(data: IncomingMessageDH) {
        // The quoted text and author name are written even when the block is hidden. If a later
        // update shows the block, it already holds current values.
        repliedContainer.visibility = if (data.showRepliedMessage) View.VISIBLE else View.GONE
        repliedMessageText.text = data.repliedMessage
        opponentNameText.text = data.repliedMessageAuthorName
    }

    private fun bindTime(data: IncomingMessageDH) {
        timeText.text = data.time
    }

    override fun render(data: IncomingMessageDH) {
        bindMessage(data)
        bindAvatar(data)
        bindTime(data)
        bindReplied(data)
    }

    override fun render(data: IncomingMessageDH, payloads: Set<String>) {
        payloads.forEach {
            // Unknown keys fall through. A "show_replied_message" key refreshes the block's
            // visibility and both quoted texts together.
            when (it) {
                "show_avatar", "avatar" -> bindAvatar(data)
                "message" -> bindMessage(data)
                "time" -> bindTime(data)
                "show_replied_message" -> bindReplied(data)
            }
        }
    }
}
