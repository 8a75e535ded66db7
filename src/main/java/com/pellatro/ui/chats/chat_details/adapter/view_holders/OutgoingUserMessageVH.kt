/*
 * Binds an outgoing chat message to its row: the text, time, retry link, delivery status icon and
 * an optional quoted reply. The full render fills every view. The payload render reruns only the
 * steps named by change keys and leaves the other views as they were. Retry taps reach the
 * adapter's click listener with the current item's id.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.emoji.widget.EmojiAppCompatTextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingUserMessageDH
import com.pellatro.util.extentions.loadDrawable

class OutgoingUserMessageVH(
    containerView: View,
    private val onClickListener: ChatHistoryAdapter.IClickListener,
) : DiffVH<OutgoingUserMessageDH>(containerView) {

    /**
     * Each view is looked up on first access and then reused for every later bind of this holder.
     */
    private val messageText: EmojiAppCompatTextView by lazy {
        itemView.findViewById(R.id.tvMessage)
    }

    private val retryText: AppCompatTextView by lazy {
        itemView.findViewById(R.id.tvRetry)
    }

    private val timeText: AppCompatTextView by lazy {
        itemView.findViewById(R.id.tvTime)
    }

    private val statusIcon: AppCompatImageView by lazy {
        itemView.findViewById(R.id.ivStatus)
    }

    private val repliedLayout: ConstraintLayout by lazy {
        itemView.findViewById(R.id.clRepliedMessage)
    }

    private val opponentNameText: AppCompatTextView by lazy {
        itemView.findViewById(R.id.tvOpponentName)
    }

    private val repliedMessageText: AppCompatTextView by lazy {
        itemView.findViewById(R.id.tvRepliedMessage)
    }

    init {
        // Accessing retryText here looks the view up during construction. The listener is attached
        // once and stays across rebinds.
        retryText.setOnClickListener(::onRetryClicked)
    }

    private fun onRetryClicked(view: View) {
        // data is read when the tap happens rather than captured earlier, so the id comes from
        // whatever data holds at that moment.
        onClickListener.onRetrySendClicked(data.id)
    }

    private fun bindMessage(dh: OutgoingUserMessageDH) {
        messageText.text = dh.message
    }

    private fun bindReplied(dh: OutgoingUserMessageDH) {
        repliedLayout.isVisible = dh.showRepliedMessage
        repliedMessageText.text = dh.repliedMessage
        opponentNameText.text = dh.repliedMessageAuthorName
    }

    private fun bindRetry(dh: OutgoingUserMessageDH) {
        retryText.isVisible = dh.showRetry
    }

    private fun bindStatus(dh: OutgoingUserMessageDH) {
        // A null icon resource skips loading and keeps the previous drawable. Visibility is set
        // separately from showStatusIcon.
        dh.statusIconRes?.let { statusIcon.loadDrawable(it) }
        statusIcon.isVisible = dh.showStatusIcon
    }

    private fun bindTime(dh: OutgoingUserMessageDH) {
        timeText.text = dh.time
    }

    override fun render(data: OutgoingUserMessageDH) {
        bindMessage(data)
        bindTime(data)
        bindRetry(data)
        bindStatus(data)
        bindReplied(data)
    }

    override fun render(data: OutgoingUserMessageDH, payloads: Set<String>) {
        // Each key maps to one bind step and unknown keys are ignored. Time and status have no key
        // here, so a payload render leaves them as last bound.
        payloads.forEach { field ->
            when (field) {
                "show_retry" -> bindRetry(data)
                "message" -> bindMessage(data)
                "show_replied_message" -> bindReplied(data)
            }
        }
    }
}
