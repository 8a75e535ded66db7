/*
 * Shows an initial chat message by putting the data holder's message into a single text view,
 * either on a full bind or when a "message" payload arrives.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import android.widget.TextView
import com.pellatro.R
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.InitialMessageDH

class InitialMessageVH(containerView: View) : DiffVH<InitialMessageDH>(containerView) {

    private val tvAverageTime: TextView by lazy {
        itemView.findViewById(R.id.tv_average_time)
    }

    private fun bindMessage(dh: InitialMessageDH) {
        with(tvAverageTime) {
            text = dh.message
        }
    }

    override fun render(data: InitialMessageDH) {
        bindMessage(data)
    }

    /**
     * Partial rebind: payload keys other than "message" are ignored, so the text stays as it was
     * last bound.
     */
    override fun render(data: InitialMessageDH, payloads: Set<String>) {
        payloads.forEach {
            when (it) {
                "message" -> bindMessage(data)
            }
        }
    }
}
