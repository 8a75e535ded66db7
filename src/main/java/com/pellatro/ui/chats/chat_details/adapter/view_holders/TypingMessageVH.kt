/*
 * Renders the typing indicator row, made of the sender's avatar loaded from the data holder's URL
 * and an animated progress image.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.TypingDH
import com.pellatro.util.extentions.loadRoundedUrl

class TypingMessageVH(containerView: View) : DiffVH<TypingDH>(containerView) {

    private val progressView: ImageView by lazy { itemView.findViewById(R.id.iv_progress) }
    private val imageAvatar: AppCompatImageView by lazy { itemView.findViewById(R.id.ivAvatar) }

    private fun loadAvatar(dh: TypingDH) {
        imageAvatar.loadRoundedUrl(dh.avatarUrl)
    }

    /**
     * Passes avatarUrl to loadRoundedUrl, then starts the progress image's animation only if its
     * drawable implements Animatable. Any other drawable stays static.
     */
    override fun render(data: TypingDH) {
        loadAvatar(data)
        (progressView?.drawable as? Animatable)?.start()
    }

    override fun render(data: TypingDH, payloads: Set<String>) {
        payloads.forEach {
            when (it) {

            }
        }
    }
}
