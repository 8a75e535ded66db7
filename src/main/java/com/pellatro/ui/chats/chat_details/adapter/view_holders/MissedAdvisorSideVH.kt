/*
 * Renders a missed-chat item from the advisor side with an avatar, a message, a time and an action
 * button. Clicking the button passes the bound item's chat type to the adapter's listener. A full
 * render sets every view, including the button label. Payload renders refresh only the parts named
 * by change keys.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.data_holders.MissedAdvisorSideDH
import com.pellatro.util.extentions.loadRoundedUrl

class MissedAdvisorSideVH(
    containerView: View,
    private val onClickListener: ChatHistoryAdapter.IClickListener
) : DiffVH<MissedAdvisorSideDH>(containerView) {

    private val ivAvatar: ImageView by lazy {
        itemView.findViewById(R.id.icon)
    }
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
        // The lambda reads data when the click happens, not when the holder is built, so it
        // reports the chat type of whichever item is bound at that moment.
        tvButton.setOnClickListener {
            onClickListener.advisorMissedClicked(data.chatType)
        }
    }

    private fun bindMessage(dh: MissedAdvisorSideDH) {
        tvMessage.text = dh.message
    }

    private fun bindAvatar(dh: MissedAdvisorSideDH) {
        ivAvatar.apply {
            loadRoundedUrl(dh.avatarUrl)
            isVisible = dh.showAvatar
        }
    }

    private fun bindTime(dh: MissedAdvisorSideDH) {
        tvTime.text = dh.time
    }

    override fun render(data: MissedAdvisorSideDH) {
        tvButton.setText(R.string.text_missed_action_expert)
        bindMessage(data)
        bindTime(data)
        bindAvatar(data)
    }

    /**
     * Both "avatarUrl" and "show_avatar" route to bindAvatar, which reloads the image and resets
     * its visibility together. Unknown keys do nothing, and the button label is left as the last
     * full render set it.
     */
    override fun render(data: MissedAdvisorSideDH, payloads: Set<String>) {
        payloads.forEach {
            when (it) {
                "message" -> bindMessage(data)
                "time" -> bindTime(data)
                "avatarUrl" -> bindAvatar(data)
                "show_avatar" -> bindAvatar(data)
            }
        }
    }
}
