/*
 * Binds an incoming user message row with its text, the sender's avatar and a timestamp. A full
 * render writes all three. The payload render applies only the binders named in the set, which
 * lets the list refresh one changed field without touching the others. The row has no click or
 * long-press handling.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingUserMessageDH
import com.pellatro.util.extentions.loadRoundedUrl

class IncomingUserMessageVH(
    containerView: View
) : DiffVH<IncomingUserMessageDH>(containerView) {

    private val messageText: AppCompatTextView by lazy { itemView.findViewById(R.id.tvMessage) }

    private val avatarImage: AppCompatImageView by lazy { itemView.findViewById(R.id.ivAvatar) }

    private val timeText: AppCompatTextView by lazy { itemView.findViewById(R.id.tvTime) }

    private fun bindAvatar(data: IncomingUserMessageDH) {
        avatarImage.loadRoundedUrl(
            data.avatarUrl
        )
        // A hidden avatar uses GONE, so it takes no space in the layout.
        avatarImage.visibility = if (data.showAvatar) View.VISIBLE else View.GONE
    }

    private fun bindMessage(data: IncomingUserMessageDH) {
        messageText.text = data.message
    }

    private fun bindTime(data: IncomingUserMessageDH) {
        timeText.text = data.time
    }

    override fun render(data: IncomingUserMessageDH) {
        bindMessage(data)
        bindAvatar(data)
        bindTime(data)
    }

    override fun render(data: IncomingUserMessageDH, payloads: Set<String>) {
        payloads.forEach {
            // An empty payload set does nothing. Keys other than these four are ignored.
            when (it) {
                "show_avatar", "avatar" -> bindAvatar(data)
                "message" -> bindMessage(data)
                "time" -> bindTime(data)
            }
        }
    }
}
