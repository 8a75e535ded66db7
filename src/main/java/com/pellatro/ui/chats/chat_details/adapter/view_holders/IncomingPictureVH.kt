/*
 * Binds an incoming picture row with a rounded preview image, the sender's avatar and a timestamp.
 * The preview loads the lighter content URL, while taps pass the full content URL to the adapter's
 * listener. Short taps and long presses go to separate listener methods. A full render runs every
 * binder, and the payload render runs only the binders whose keys appear.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingPictureDH
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.extentions.loadRoundedUrl

class IncomingPictureVH(
    containerView: View,
    private val clickListener: ChatHistoryAdapter.IClickListener
) : DiffVH<IncomingPictureDH>(containerView) {

    private val imageMessage: AppCompatImageView by lazy { itemView.findViewById(R.id.iv_message) }
    private val imageAvatar: ImageView by lazy { itemView.findViewById(R.id.icon) }
    private val timeText: TextView by lazy { itemView.findViewById(R.id.text_time) }

    /**
     * Rounded-corner transform with an 8 dp radius converted to pixels. It is built once per
     * holder and reused for every preview load, and the avatar is loaded without it.
     */
    val roundOptions = RequestOptions().transform(
        RoundedCorners(
            DpPxConvertor.dpToPx(
                8
            )
        )
    )

    /**
     * Touching imageMessage here resolves its lazy lookup during construction. Both listeners read
     * data at touch time, and a null content URL is passed on as an empty string.
     */
    init {
        imageMessage.setOnClickListener {
            clickListener.onImageClicked(data.contentUrl ?: "")
        }
        imageMessage.setOnLongClickListener {
            clickListener.onImageLongClicked(data.contentUrl ?: "")
            // Returning true consumes the long press, so the short-tap listener does not also fire
            // for the same touch.
            true
        }
    }

    private fun bindAvatar(data: IncomingPictureDH) {
        imageAvatar.loadRoundedUrl(
            data.avatarUrl
        )
        imageAvatar.visibility =
            if (data.showAvatar) View.VISIBLE else View.GONE
    }

    private fun bindImage(data: IncomingPictureDH) {
        imageMessage.loadRoundedUrl(
            data.contentLiteUrl, roundOptions
        )
    }

    private fun bindTime(data: IncomingPictureDH) {
        timeText.text = (data.time)
    }

    override fun render(data: IncomingPictureDH) {
        bindImage(data)
        bindAvatar(data)
        bindTime(data)
    }

    override fun render(data: IncomingPictureDH, payloads: Set<String>) {
        payloads.forEach {
            when (it) {
                "show_avatar", "avatar" -> bindAvatar(data)
                "content_image" -> bindImage(data)
                "time" -> bindTime(data)
            }
        }
    }


}
