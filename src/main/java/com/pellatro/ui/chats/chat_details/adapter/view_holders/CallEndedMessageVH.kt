/*
 * Binds a call-ended chat history item to its row. The row shows the call message, the message
 * text, the time, the date and the duration with a leading icon. It also has an optional try-again
 * button, and a tap on it is reported to the adapter's click listener. render fills every field
 * for a fresh bind, while the payload overload rebinds only the fields named by string keys.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.ChatHistoryAdapter
import com.pellatro.ui.chats.chat_details.adapter.data_holders.CallEndedMessageDH

class CallEndedMessageVH(
        containerView: View,
        private val clickListener: ChatHistoryAdapter.IClickListener
) : DiffVH<CallEndedMessageDH>(containerView) {

    /**
     * Each view is found by id the first time it is used and then cached, so each lookup runs at
     * most once per holder.
     */
    private val textCallDate by lazy { itemView.findViewById<TextView>(R.id.text_call_date) }
    private val textCallMessage by lazy { itemView.findViewById<TextView>(R.id.text_call_message) }
    private val textDuration by lazy { itemView.findViewById<TextView>(R.id.text_duration) }
    private val textMessage by lazy { itemView.findViewById<TextView>(R.id.text_message) }
    private val textDate by lazy { itemView.findViewById<TextView>(R.id.text_date) }
    private val buttonLayout: View by lazy { itemView.findViewById(R.id.button_layout) }
    private val textButton: View by lazy { itemView.findViewById(R.id.text_button) }

    /**
     * Using textButton here forces its lookup when the holder is built. The listener carries no
     * item data, so it stays correct when the holder is rebound to a different item.
     */
    init {
        textButton.setOnClickListener {
            clickListener.callEndedClicked()
        }
    }

    private fun bindCallMessage(dh: CallEndedMessageDH) {
        textCallMessage.text = dh.callMessage
    }

    private fun bindDate(dh: CallEndedMessageDH) {
        textCallDate.text = dh.date
    }

    private fun bindDuration(dh: CallEndedMessageDH) {
        textDuration.text = dh.duration
    }

    /**
     * dh.durationIconRes becomes the left drawable and the other three sides are cleared; a
     * resource id of 0 leaves no icon at all.
     */
    private fun bindDurationIcon(dh: CallEndedMessageDH) {
        textDuration.setCompoundDrawablesWithIntrinsicBounds(dh.durationIconRes, 0, 0, 0)
    }

    private fun bindMessage(dh: CallEndedMessageDH) {
        textMessage.text = dh.message
    }

    private fun bindTime(dh: CallEndedMessageDH) {
        textDate.text = dh.time
    }

    /**
     * Hiding sets the view to GONE, so the button row takes no space when showTryAgainBtn is
     * false.
     */
    private fun bindTryAgainButton(dh: CallEndedMessageDH) {
        buttonLayout.isVisible = dh.showTryAgainBtn
    }

    override fun render(data: CallEndedMessageDH) {
        bindCallMessage(data)
        bindMessage(data)
        bindTime(data)
        bindDate(data)
        bindDuration(data)
        bindDurationIcon(data)
        bindTryAgainButton(data)
    }

    /**
     * Each key runs one binder. Keys with no branch are skipped, so their fields stay as they were
     * until the next full render. An empty set changes nothing.
     */
    override fun render(data: CallEndedMessageDH, payloads: Set<String>) {
        payloads.forEach { payload ->
            when (payload) {
                "call_message" -> bindCallMessage(data)
                "date" -> bindDate(data)
                "duration" -> bindDuration(data)
                "duration_icon" -> bindDurationIcon(data)
                "message" -> bindMessage(data)
                "time" -> bindTime(data)
                "show_try_again" -> bindTryAgainButton(data)
            }
        }
    }

}
