/*
 * Renders a missed-chat item from the user side with a message, a time and an action button, like
 * the advisor-side holder but with no avatar and a different button label. The button click goes
 * to the same advisorMissedClicked callback with the bound item's chat type.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.TextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.data_holders.MissedUserSideDH

class MissedUserSideVH(
    containerView: View,
    private val onClickListener: ChatHistoryAdapter.IClickListener
) : DiffVH<MissedUserSideDH>(containerView) {

    private val tvMessage: TextView by lazy {
        itemView.findViewById(R.id.text_message)
    }
    private val tvTime: TextView by lazy {
        itemView.findViewById(R.id.text_time)
    }
    private val tvButton: TextView by lazy {
        itemView.findViewById(R.id.text_button)
    }

    init {
        // The chat type is read from data at click time, so a recycled holder reports its current
        // item.
        tvButton.setOnClickListener {
            onClickListener.advisorMissedClicked(data.chatType)
        }
    }

    private fun bindMessage(dh: MissedUserSideDH) {
        tvMessage.text = dh.message
    }

    private fun bindTime(dh: MissedUserSideDH) {
        tvTime.text = dh.time
    }

    override fun render(data: MissedUserSideDH) {
        tvButton.setText(R.string.text_missed_chat_action_user)
        bindMessage(data)
        bindTime(data)
    }

    /**
     * Only the "message" and "time" keys rebind; the button label is set only by the full render.
     */
    override fun render(data: MissedUserSideDH, payloads: Set<String>) {
        payloads.forEach {
            when (it) {
                "message" -> bindMessage(data)
                "time" -> bindTime(data)
            }
        }
    }
}
