/*
 * Renders an outgoing voice message: play and pause controls, playback progress and timers,
 * delivery time and status icon, and an optional quoted reply. Clicks on either button go to the
 * adapter listener with the message id. The bound data's isPlaying flag decides which of the two
 * buttons is visible. A full render binds every part, while payload renders map change keys onto
 * the bind helpers so only the affected views are touched.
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
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingAudioDH
import com.pellatro.views.setDrawable

class OutgoingAudioVH(containerView: View, private val onClickListener: ChatHistoryAdapter.IClickListener) :
    DiffVH<OutgoingAudioDH>(containerView) {

    private val ibPlay: ImageButton by lazy {
        itemView.findViewById(R.id.playBtn)
    }

    private val ibPause: ImageButton by lazy {
        itemView.findViewById(R.id.pauseBtn)
    }

    private val tvPlayerTimer: TextView by lazy {
        itemView.findViewById(R.id.playerTimer)
    }

    private val tvPlayerTotalTime: TextView by lazy {
        itemView.findViewById(R.id.playerTotalTime)
    }

    private val progressPlayer: ProgressBar by lazy {
        itemView.findViewById(R.id.playerProgress)
    }

    private val tvDeliveryTime: TextView by lazy {
        itemView.findViewById(R.id.playerDeliveryTime)
    }

    private val ivDeliveryStatus: ImageView by lazy {
        itemView.findViewById(R.id.deliveryStatus)
    }

    private val clRepliedMessage: ConstraintLayout by lazy {
        itemView.findViewById(R.id.clRepliedMessage)
    }

    private val tvOpponentName: AppCompatTextView by lazy {
        itemView.findViewById(R.id.tvOpponentName)
    }

    private val tvRepliedMessage: AppCompatTextView by lazy {
        itemView.findViewById(R.id.tvRepliedMessage)
    }

    /**
     * Play and pause both send onAudioPlayClicked with the same id. The holder keeps no playback
     * state of its own and swaps the buttons only when new data is bound.
     */
    init {
        ibPlay.setOnClickListener {
            onClickListener.onAudioPlayClicked(data.id)
        }
        ibPause.setOnClickListener {
            onClickListener.onAudioPlayClicked(data.id)
        }
    }

    private fun bindDeliveryStatus(dh: OutgoingAudioDH) {
        // With a null icon resource the previous drawable stays in place, while visibility is
        // still set from showStatusIcon.
        dh.deliveryStatusIconRes?.also { ivDeliveryStatus.setDrawable(it) }
        ivDeliveryStatus.isVisible = dh.showStatusIcon
    }

    /**
     * Exactly one of play and pause is shown; for example, isPlaying true hides play and shows
     * pause. Progress and current time are refreshed here too, so an "is_playing" or "is_paused"
     * payload updates them without needing their own keys.
     */
    private fun bindPlaying(dh: OutgoingAudioDH) {
        ibPlay.isVisible = dh.isPlaying.not()
        ibPause.isVisible = dh.isPlaying
        bindProgress(dh)
        bindPlayerCurrentTime(dh)
    }

    private fun bindProgress(dh: OutgoingAudioDH) {
        progressPlayer.progress = dh.progress
    }

    private fun bindPlayerCurrentTime(dh: OutgoingAudioDH) {
        tvPlayerTimer.text = dh.playerCurrentTime
    }

    private fun bindTime(dh: OutgoingAudioDH) {
        tvDeliveryTime.text = dh.time
    }

    private fun bindTotalTime(dh: OutgoingAudioDH) {
        // preparePlayerTime formats the length into the text shown as the total duration.
        tvPlayerTotalTime.text = preparePlayerTime(dh.length)
    }

    private fun bindRepliedMessage(dh: OutgoingAudioDH) {
        // The reply text and author name are set even when the block is hidden, so these views
        // never keep a previous item's reply.
        clRepliedMessage.isVisible = dh.showRepliedMessage
        tvRepliedMessage.text = dh.repliedMessage
        tvOpponentName.text = dh.repliedMessageAuthorName
    }

    override fun render(data: OutgoingAudioDH) {
        bindTime(data)
        bindPlaying(data)
        bindPlayerCurrentTime(data)
        bindProgress(data)
        bindTotalTime(data)
        bindDeliveryStatus(data)
        bindRepliedMessage(data)
    }

    /**
     * Both "show_status" and "status_icon" rerun the whole delivery-status bind; keys not listed
     * are ignored.
     */
    override fun render(data: OutgoingAudioDH, payloads: Set<String>) {
        payloads.forEach {
            when (it) {
                "time" -> bindTime(data)
                "show_status" -> bindDeliveryStatus(data)
                "status_icon" -> bindDeliveryStatus(data)
                "is_playing" -> bindPlaying(data)
                "current_time" -> bindPlayerCurrentTime(data)
                "progress" -> bindProgress(data)
                "total_time" -> bindTotalTime(data)
                "is_paused" -> bindPlaying(data)
                "show_replied_message" -> bindRepliedMessage(data)
            }
        }
    }
}
