/*
 * Binds one outgoing picture row: a rounded image, the send time, a delivery check and a retry
 * button. Views are found lazily by id, and the init block resolves the image and the retry button
 * at construction to attach their listeners. The image source is the remote URL when present,
 * otherwise the local URI. A full render runs all four binders, and the payload render runs only
 * the binders named by the diff keys.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingPictureDH
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.extentions.loadDrawable
import com.pellatro.util.extentions.loadRoundedUrl

/**
 * Binds an outgoing picture. A tap opens the image and a long press reports it, both by URL or
 * local URI; retry reports the row's id.
 */
class OutgoingPictureVH(
    containerView: View,
    private val clickListener: ChatHistoryAdapter.IClickListener
) : DiffVH<OutgoingPictureDH>(containerView) {
    private val imageView by lazy { itemView.findViewById<AppCompatImageView>(R.id.iv_message) }
    private val timeText by lazy { itemView.findViewById<TextView>(R.id.text_time) }
    private val checkIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_check) }
    private val retryButton by lazy { itemView.findViewById<TextView>(R.id.btn_retry) }

    init {
        imageView.setOnClickListener(::onImageClick)
        imageView.setOnLongClickListener(::onImageLongClick)
        retryButton.setOnClickListener(::onRetryClick)
    }

    /**
     * This is built once per holder with corners rounded by 8 dp converted to pixels, and it is
     * reused for every image bind. It is initialized after the init block, which works because
     * only the binders read it.
     */
    val roundOptions: RequestOptions = RequestOptions()
        .transform(RoundedCorners(DpPxConvertor.dpToPx(8)))

    private fun onImageClick(v: View?) {
        clickListener.onImageClicked(data.contentUrl ?: data.contentUri.toString())
    }

    private fun onImageLongClick(v: View?): Boolean {
        clickListener.onImageLongClicked(data.contentUrl ?: data.contentUri.toString())
        return true
    }

    private fun onRetryClick(v: View?) {
        clickListener.onRetrySendClicked(data.id)
    }

    private fun bindImage(dh: OutgoingPictureDH) {
        // This uses the same URL-then-URI fallback as the tap handlers, and when both are null it
        // passes null to the loader.
        imageView.loadRoundedUrl(dh.contentUrl ?: dh.contentUri?.toString(), roundOptions)
    }

    private fun bindRetry(dh: OutgoingPictureDH) {
        retryButton.isVisible = dh.showRetry
    }

    private fun bindStatus(dh: OutgoingPictureDH) {
        dh.statusIconRes?.let { checkIcon.loadDrawable(it) }
        // Setting isVisible to false makes the check gone, so its space collapses, and a null
        // resource leaves the last loaded drawable in place.
        checkIcon.isVisible = dh.showStatusIcon
    }

    private fun bindTime(dh: OutgoingPictureDH) {
        timeText.text = dh.time
    }

    override fun render(data: OutgoingPictureDH) {
        bindImage(data)
        bindTime(data)
        bindStatus(data)
        bindRetry(data)
    }

    override fun render(data: OutgoingPictureDH, payloads: Set<String>) {
        payloads.forEach {
            // Both image keys rebind from the same fallback, so a URL change and a URI change
            // arriving together load the image twice.
            when (it) {
                "content_image" -> bindImage(data)
                "content_image_uri" -> bindImage(data)
                "time" -> bindTime(data)
                "show_retry" -> bindRetry(data)
                "status_icon" -> bindStatus(data)
                "show_status_icon" -> bindStatus(data)
            }
        }
    }
}
