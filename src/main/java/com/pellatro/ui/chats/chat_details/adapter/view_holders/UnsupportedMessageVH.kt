/*
 * Renders an unsupported-message row by exposing the holder's message only as the view's content
 * description; a partial rebind updates it only when the message payload key is present.
 */
package com.pellatro.ui.chats.chat_details.adapter.view_holders

import android.view.View
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.UnSupportedDH

/**
 * A message of a kind this version cannot show: its row stays an empty placeholder, so the
 * messages around it keep their order.
 */
class UnsupportedMessageVH(containerView: View) : DiffVH<UnSupportedDH>(containerView) {

    override fun render(data: UnSupportedDH) {
        itemView.contentDescription = data.message
    }

    override fun render(data: UnSupportedDH, payloads: Set<String>) {
        if ("message" in payloads) render(data)
    }
}
