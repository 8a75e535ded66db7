/*
 * Binds an incoming voice message row: sender avatar, delivery time, play or pause button,
 * playback progress and elapsed time, total length and an optional quoted reply. Both buttons
 * report the item's id to the adapter's click listener, which handles playback. The row only
 * mirrors isPlaying, progress and playerCurrentTime from the bound item. render binds every part,
 * and the payload overload maps string keys to the binders for the changed parts.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.pellatro.R
import com.pellatro.ui.audiorecord.preparePlayerTime
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingAudioDH
import com.pellatro.util.extentions.loadRoundedUrl

class IncomingAudioVH(
        containerView: View,
        private val clickListener: ChatHistoryAdapter.IClickListener
) : DiffVH<IncomingAudioDH>(containerView) {

    private val playBtn by lazy { itemView.findViewById<ImageButton>(R.id.playBtn) }
    private val pauseBtn by lazy { itemView.findViewById<ImageButton>(R.id.pauseBtn) }
    private val playerCurrentTime by lazy { itemView.findViewById<TextView>(R.id.playerTimer) }
    private val playerTotalTime by lazy { itemView.findViewById<TextView>(R.id.playerTotalTime) }
    private val playerProgress by lazy { itemView.findViewById<ProgressBar>(R.id.playerProgress) }
    private val playerDeliveryTime by lazy { itemView.findViewById<TextView>(R.id.playerDeliveryTime) }
    private val imageAvatar by lazy { itemView.findViewById<ImageView>(R.id.icon) }
    private val clRepliedMessage: ConstraintLayout by lazy { itemView.findViewById(R.id.clRepliedMessage) }
    private val tvOpponentName: AppCompatTextView by lazy { itemView.findViewById(R.id.tvOpponentName) }
    private val tvRepliedMessage: AppCompatTextView by lazy { itemView.findViewById(R.id.tvRepliedMessage) }

    /**
     * Each lambda reads data.id when it is tapped, not when the holder is built, so the id always
     * comes from the item bound at tap time. Play and pause send the same callback, and the
     * listener decides what follows.
     */
    init {
        playBtn.setOnClickListener {
            clickListener.onAudioPlayClicked(data.id)
        }
        pauseBtn.setOnClickListener {
            clickListener.onAudioPlayClicked(data.id)
        }
    }

    /**
     * The URL is loaded even when showAvatar is false. Hiding sets the view to GONE, so the row
     * then has no avatar space.
     */
    private fun bindAvatar(dh: IncomingAudioDH) {
        imageAvatar.loadRoundedUrl(dh.avatarUrl)
        imageAvatar.isVisible = dh.showAvatar
    }

    private fun bindCurrentTime(dh: IncomingAudioDH) {
        playerCurrentTime.text = dh.playerCurrentTime
    }

    /**
     * Exactly one of the two buttons is visible at any time. Progress and elapsed time are
     * refreshed along with them, so a play-state payload on its own also updates both.
     */
    private fun bindPlayState(dh: IncomingAudioDH) {
        playBtn.isVisible = dh.isPlaying.not()
        pauseBtn.isVisible = dh.isPlaying
        bindProgress(dh)
        bindCurrentTime(dh)
    }

    private fun bindProgress(dh: IncomingAudioDH) {
        playerProgress.progress = dh.progress
    }

    /**
     * Both texts are written even while the reply block is hidden, so the block holds the current
     * quote whenever it is shown again.
     */
    private fun bindRepliedMessage(dh: IncomingAudioDH) {
        clRepliedMessage.isVisible = dh.showRepliedMessage
        tvRepliedMessage.text = dh.repliedMessage
        tvOpponentName.text = dh.repliedMessageAuthorName
    }

    private fun bindTime(dh: IncomingAudioDH) {
        playerDeliveryTime.text = dh.time
    }

    /**
     * length is formatted by preparePlayerTime before it is displayed, not shown as a raw value.
     */
    private fun bindTotalTime(dh: IncomingAudioDH) {
        playerTotalTime.text = preparePlayerTime(dh.length)
    }

    override fun render(data: IncomingAudioDH) {
        bindAvatar(data)
        bindTime(data)
        bindPlayState(data)
        bindCurrentTime(data)
        bindProgress(data)
        bindTotalTime(data)
        bindRepliedMessage(data)
    }

    /**
     * Some keys share a binder: "is_playing" and "is_paused" both rerun bindPlayState, and
     * "avatar" and "show_avatar" both reload and re-show the avatar. Unknown keys are skipped.
     */
    override fun render(data: IncomingAudioDH, payloads: Set<String>) {
        payloads.forEach { payload ->
            when (payload) {
                "avatar" -> bindAvatar(data)
                "current_time" -> bindCurrentTime(data)
                "is_playing", "is_paused" -> bindPlayState(data)
                "progress" -> bindProgress(data)
                "show_avatar" -> bindAvatar(data)
                "time" -> bindTime(data)
                "total_time" -> bindTotalTime(data)
                "show_replied_message" -> bindRepliedMessage(data)
            }
        }
    }

}
