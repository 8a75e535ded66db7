package com.pellatro.views.chats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pellatro.R
import com.pellatro.databinding.ViewReviewContainerBinding

/**
 * "Rate your chat" panel after a session: stars and a rate button (which opens the review with the
 * chosen stars), close and cancel (which decline the review). Both report the chat's id and the
 * review type.
 */
class ReviewContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ReviewContainerViewListener {
        fun onRateClick(id: Long, type: String, rating: Float)
        fun onReviewCloseClick(id: Long, type: String)
    }

    private val binding = ViewReviewContainerBinding.inflate(LayoutInflater.from(context), this, true)
    private var listener: ReviewContainerViewListener? = null
    private var chatId = 0L
    private var type = REVIEW_TYPE

    init {
        binding.buttonRate.setOnClickListener {
            // No stars yet: nothing to rate.
            if (binding.rating.rating > 0f) listener?.onRateClick(chatId, type, binding.rating.rating)
        }
        binding.buttonClose.setOnClickListener { listener?.onReviewCloseClick(chatId, type) }
        binding.buttonCancel.setOnClickListener { listener?.onReviewCloseClick(chatId, type) }
    }

    /**
     * The session to rate: its id and review type ("chat", or "callback" for a call back), which
     * the panel reports back. Stars start empty.
     */
    fun setData(opponentName: String?, chatId: Long, type: String?) {
        this.chatId = chatId
        this.type = type ?: REVIEW_TYPE
        binding.rating.rating = 0f
        binding.textRateExpert.text = context.getString(R.string.rate_your_chat_with, opponentName.orEmpty())
    }

    fun setListener(listener: ReviewContainerViewListener) {
        this.listener = listener
    }

    companion object {
        const val REVIEW_TYPE = "chat"
    }
}
