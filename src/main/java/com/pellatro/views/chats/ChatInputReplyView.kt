package com.pellatro.views.chats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pellatro.R
import com.pellatro.core.socket.model.HistoryMessage
import com.pellatro.databinding.LayoutChatReplyMessageBinding

/**
 * Strip above the chat input while a reply is being written: the quoted message and a button that
 * cancels the reply.
 */
class ChatInputReplyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ReplyClickListener {
        fun onCancelReplyClicked()
    }

    private val binding = LayoutChatReplyMessageBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: ReplyClickListener? = null

    init {
        binding.tvOpponentName.setText(R.string.reply)
        binding.ibCancelReply.setOnClickListener { listener?.onCancelReplyClicked() }
    }

    fun setReplyClickListener(listener: ReplyClickListener) {
        this.listener = listener
    }

    fun setData(message: HistoryMessage) {
        binding.tvMessage.text = message.message.orEmpty()
    }
}
