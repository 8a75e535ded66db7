package com.pellatro.views.chats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pellatro.R
import com.pellatro.core.socket.model.AfterChatMessage
import com.pellatro.core.socket.model.BaseItem
import com.pellatro.core.socket.model.Minute
import com.pellatro.databinding.ItemAfterChatMessageBinding
import com.pellatro.databinding.ViewAfterChatMessagesBinding

/**
 * The advisor's follow-up messages after a session, one page each. A message may offer gifts
 * (free minutes or money): the gift button steps through them (and back to none), and the chosen
 * amount replaces AfterChatMessage.PLACEHOLDER in the text. Send hands the chosen message to the
 * listener, which sends it as SEND_USER_MESSAGE.
 */
class AfterChatMessagesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface AfterChatMessagesListener {
        /**
         * fileType: the gift's kind (0 none, 1 minutes, 2 money); time: the session's room id;
         * type: the session type; transactionId: the gift's id (0 none); customMessage: the text
         * with the gift filled in; gtmStatus: the template message's id; chatSegmentId: the chat id.
         */
        fun onSendUserMessageClicked(
            fileType: Int, time: Long, type: String, transactionId: Int,
            customMessage: String, gtmStatus: Int, chatSegmentId: Int
        )
    }

    private val binding = ViewAfterChatMessagesBinding.inflate(LayoutInflater.from(context), this, true)
    private val messages = mutableListOf<AfterChatMessage>()
    private var listener: AfterChatMessagesListener? = null
    private var roomId = 0L
    private var type = ""
    private var chatId = 0

    private val adapter = object : PagerAdapter() {
        override fun getCount() = messages.size
        override fun isViewFromObject(view: View, obj: Any) = view === obj
        override fun getItemPosition(obj: Any) = POSITION_NONE
        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            ItemAfterChatMessageBinding.inflate(LayoutInflater.from(context), container, true).apply {
                textMessage.text = messageText(messages[position])
            }.root

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
    }

    init {
        binding.pagerAfterChatMessages.adapter = adapter
        binding.vpiCircle.setViewPager(binding.pagerAfterChatMessages)
        binding.pagerAfterChatMessages.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showGift()
        })
        binding.buttonChooseCoupon.setOnClickListener { nextGift() }
        binding.buttonSend.setOnClickListener { send() }
    }

    fun setData(messages: List<AfterChatMessage?>, roomId: Long?, type: String, chatId: Int?) {
        this.messages.clear()
        this.messages.addAll(messages.filterNotNull())
        this.roomId = roomId ?: 0L
        this.type = type
        this.chatId = chatId ?: 0
        adapter.notifyDataSetChanged()
        binding.vpiCircle.isVisible = this.messages.size > 1
        showGift()
    }

    fun setListener(listener: AfterChatMessagesListener) {
        this.listener = listener
    }

    private fun current(): AfterChatMessage? = messages.getOrNull(binding.pagerAfterChatMessages.currentItem)

    private fun nextGift() {
        val message = current() ?: return
        val gifts = message.coupons
        if (gifts.isEmpty()) return
        // none -> first -> ... -> last -> none
        val next = gifts.indexOf(message.currentCoupon) + 1
        message.currentCoupon = gifts.getOrNull(next)
        message.updatedMessage = message.currentCoupon?.let { fill(message.message, it as BaseItem) }
        adapter.notifyDataSetChanged()
        showGift()
    }

    private fun showGift() {
        val message = current()
        binding.buttonChooseCoupon.isVisible = message?.coupons?.isNotEmpty() == true
        val gift = message?.currentCoupon as? BaseItem
        binding.textCoupon.text = gift?.let { giftText(it) } ?: context.getString(R.string.after_chat_no_gift)
    }

    private fun send() {
        val message = current() ?: return
        val gift = message.currentCoupon as? BaseItem
        listener?.onSendUserMessageClicked(
            when (gift) { null -> 0; is Minute -> 1; else -> 2 },
            roomId, type, gift?.id ?: 0, messageText(message), message.id, chatId
        )
    }

    private fun messageText(message: AfterChatMessage) = message.updatedMessage ?: message.message.orEmpty()

    private fun fill(text: String?, gift: BaseItem) = text.orEmpty().replace(AfterChatMessage.PLACEHOLDER, giftText(gift))

    private fun giftText(gift: BaseItem) =
        if (gift is Minute) resources.getQuantityString(R.plurals.minutes_short, gift.value, gift.value)
        else context.getString(R.string.holder_price, gift.value.toString())
}
