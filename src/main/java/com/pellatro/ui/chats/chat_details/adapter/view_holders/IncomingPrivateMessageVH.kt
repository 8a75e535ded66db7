/*
 * Binds an incoming private message row with its text, the sender's avatar and a timestamp. A full
 * render runs all three binders. The payload render runs only the binders whose keys are present,
 * so a changed avatar flag does not rewrite the message text. No click handling is attached to
 * this row.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingPrivateMessageDH
import com.pellatro.util.extentions.loadRoundedUrl

class IncomingPrivateMessageVH(
    containerView: View
) : DiffVH<IncomingPrivateMessageDH>(containerView) {

    private val messageText: AppCompatTextView by lazy { itemView.findViewById(R.id.tvMessage) }

    private val avatarImage: AppCompatImageView by lazy { itemView.findViewById(R.id.ivAvatar) }

    private val timeText: AppCompatTextView by lazy { itemView.findViewById(R.id.tvTime) }

    private fun bindAvatar(data: IncomingPrivateMessageDH) {
        avatarImage.loadRoundedUrl(
            data.avatarUrl
        )
        // GONE rather than INVISIBLE, so a hidden avatar gives up its layout space instead of
        // leaving a blank gap.
        avatarImage.visibility = if (data.showAvatar) View.VISIBLE else View.GONE
    }

    private fun bindMessage(data: IncomingPrivateMessageDH) {
        messageText.text = data.message
    }

    private fun bindTime(data: IncomingPrivateMessageDH) {
        timeText.text = data.time
    }

    override fun render(data: IncomingPrivateMessageDH) {
        bindMessage(data)
        bindAvatar(data)
        bindTime(data)
    }

    override fun render(data: IncomingPrivateMessageDH, payloads: Set<String>) {
        payloads.forEach {
            // "show_avatar" and "avatar" both rebind the avatar, since its image and visibility
            // are set together. Unknown keys are skipped.
            when (it) {
                "show_avatar", "avatar" -> bindAvatar(data)
                "message" -> bindMessage(data)
                "time" -> bindTime(data)
            }
        }
    }
}
