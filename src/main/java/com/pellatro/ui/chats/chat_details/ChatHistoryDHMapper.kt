/*
 * Builds the adapter rows for the visible window of the conversation. The public map walks the
 * items once and decides, for each one, whether it ends a run of incoming bubbles. It passes that
 * flag to the private map, which picks one row class by audio path, message type and direction,
 * and appends a typing row last when needed. Strings and times are formatted through the two
 * functions given to the constructor, so the mapper holds no Android resources of its own.
 */
package com.pellatro.ui.chats.chat_details

import com.pellatro.R
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.MessageType
import com.pellatro.ui.chats.chat_details.adapter.data_holders.BaseMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.CallEndedMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.CallStartedMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ChatEndedMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ChatStartedMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingAudioDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingPictureDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingPrivateMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingUserMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.MissedAdvisorSideDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.MissedUserSideDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingAudioDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingPictureDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingPrivateMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingUserMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ProductAdvisorSideDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ProductUserSideDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.SessionExtendedDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.SystemMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.TipsMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.TypingDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.UnSupportedDH

/**
 * Turns the conversation into list rows. Row ids follow the message's mid (its id when it has no
 * mid), so a row keeps its id when the server numbers a pending message. The opponent's avatar is
 * shown on the last row of each run of incoming rows; the voice message with row id playingId shows
 * that it plays, how far (progress, in percent) and its elapsed time.
 */
class ChatHistoryDHMapper(
    private val text: (Int) -> String,
    private val time: (Long) -> String,
) {

    /**
     * progress and playedTime only reach the row whose id equals playingId; every other voice row
     * gets 0 and no time.
     */
    fun map(items: List<ChatItem>, avatarUrl: String?, opponentName: String?, typing: Boolean, playingId: Int?,
            progress: Int = 0, playedTime: String? = null): List<BaseMessageDH> {
        val rows = items.mapIndexed { i, item ->
            val next = items.getOrNull(i + 1)
            // The typing row carries the avatar while it is shown.
            val lastOfRun = if (next == null) !typing else next.outgoing || !isBubble(next)
            map(item, avatarUrl, opponentName, lastOfRun, playingId, progress, playedTime)
        }
        // The typing row always comes last, after the newest message.
        return if (typing) rows + TypingDH(TYPING_ID, avatarUrl) else rows
    }

    /**
     * A voice message counts as a bubble whatever its type.
     */
    private fun isBubble(item: ChatItem) = item.message.type in BUBBLE_TYPES || item.audioPath != null

    /**
     * The view model also uses this to find the voice message behind a clicked row, so both sides
     * rely on this one formula. An item with neither mid nor id gets 0.
     */
    fun rowId(item: ChatItem): Int = item.message.mid?.hashCode() ?: item.message.id ?: 0

    private fun map(item: ChatItem, avatarUrl: String?, opponentName: String?, showAvatar: Boolean, playingId: Int?,
                    progress: Int, playedTime: String?): BaseMessageDH {
        val m = item.message
        val id = rowId(item)
        val text = m.message.orEmpty()
        // utc holds whole seconds, so it is scaled to milliseconds before formatting; a missing
        // utc formats as time 0.
        val at = time((m.utc ?: 0L) * 1000)
        val reply = item.replyTo?.message.orEmpty()
        // me == 1 marks a quoted message written on this side, shown with the R.string.you text.
        // Any other value shows the opponent's name, or an empty string when the name is unknown.
        val replyAuthor = if (item.replyTo?.me == 1) this.text(R.string.you) else opponentName.orEmpty()
        val icon = when {
            // seen wins over delivered. With neither, there is no icon and the icon flag passed to
            // outgoing rows is false.
            item.seen -> R.drawable.ic_check_all_white_18dp
            item.delivered -> R.drawable.ic_check_white_18dp
            else -> null
        }
        // Any item with an audio path becomes a voice row before its message type is looked at.
        if (item.audioPath != null) {
            // Example: audioLength 125 gives 125 % 3600 / 60 = 2 and 125 % 60 = 5, so "02:05".
            val total = String.format("%02d:%02d", item.audioLength % 3600 / 60, item.audioLength % 60)
            val playing = id == playingId
            val time = if (playing) playedTime else null
            val played = if (playing) progress else 0
            return if (item.outgoing) OutgoingAudioDH(id, time, total, at, played, item.audioLength, playing, false, icon, icon != null,
                reply, replyAuthor, item.replyTo != null)
            else IncomingAudioDH(id, avatarUrl, showAvatar, time, total, at, played, item.audioLength, playing, false,
                reply, replyAuthor, item.replyTo != null)
        }
        // A missing type is looked up as -1; a type with no branch below becomes an UnSupportedDH
        // row showing the raw text.
        return when (MessageType.getByValue(m.type ?: -1)) {
            MessageType.TYPE_CHAT_MESSAGE -> if (item.outgoing)
                OutgoingMessageDH(id, text, reply, replyAuthor, at, icon, item.failed, icon != null, item.replyTo != null)
            else IncomingMessageDH(id, text, reply, replyAuthor, at, avatarUrl, showAvatar, item.replyTo != null)
            MessageType.TYPE_AFTER_CHAT_MESSAGE -> if (item.outgoing)
                OutgoingUserMessageDH(id, text, reply, replyAuthor, at, icon, item.failed, icon != null, item.replyTo != null)
            else IncomingUserMessageDH(id, text, at, avatarUrl, showAvatar)
            MessageType.TYPE_PRIVATE_MESSAGE -> if (item.outgoing)
                OutgoingPrivateMessageDH(id, text, at, icon, item.failed, icon != null)
            else IncomingPrivateMessageDH(id, text, at, avatarUrl, showAvatar)
            // An incoming picture falls back to the message text for both the full URL and the
            // light URL when the item has none.
            MessageType.TYPE_PICTURE -> if (item.outgoing)
                OutgoingPictureDH(id, item.contentUrl, item.localUri, at, item.failed, icon, icon != null)
            else IncomingPictureDH(id, avatarUrl, item.contentUrl ?: text, item.contentLiteUrl ?: text, at, showAvatar)
            // Example: a price of 4.5 is shown as $4.50 in a locale with a dot decimal. A service
            // message with no product becomes an UnSupportedDH row instead.
            MessageType.TYPE_CHAT_SERVICE -> item.product?.let { product ->
                val price = String.format("$%.2f", product.price)
                // The incoming row's last two flags are both true while the item is unpaid.
                if (item.outgoing) ProductAdvisorSideDH(id, product.img, product.name.orEmpty(), null, price, item.failed, icon, icon != null)
                else ProductUserSideDH(id, product.img, avatarUrl, product.name.orEmpty(), this.text(R.string.buy), null, price,
                    showAvatar, !item.paid, !item.paid)
            } ?: UnSupportedDH(id, text)
            // Start, end and call-start rows use their own text when it is present, and a default
            // string when it is empty.
            MessageType.TYPE_CHAT_START -> ChatStartedMessageDH(id, text.ifEmpty { this.text(R.string.chat_started) }, at)
            MessageType.TYPE_CHAT_END -> ChatEndedMessageDH(id, text.ifEmpty { this.text(R.string.chat_ended) }, at)
            MessageType.TYPE_CALL_START -> CallStartedMessageDH(id, text.ifEmpty { this.text(R.string.call_started) }, at)
            MessageType.TYPE_CALL_END -> CallEndedMessageDH(id, at, this.text(R.string.call_ended), text, "", at,
                !item.outgoing, R.drawable.ic_check_white_18dp)
            MessageType.TYPE_SYSTEM_MESSAGE -> SystemMessageDH(id, text, at)
            MessageType.TYPE_TIP -> TipsMessageDH(id, text, at)
            MessageType.TYPE_SESSION_EXTENDED -> SessionExtendedDH(id, text, at)
            MessageType.TYPE_MISSED_CHAT -> if (item.outgoing) MissedUserSideDH(id, text, at, ChatType.TEXT)
            else MissedAdvisorSideDH(id, avatarUrl, text, at, showAvatar, ChatType.TEXT)
            else -> UnSupportedDH(id, text)
        }
    }

    companion object {
        const val TYPING_ID = Int.MIN_VALUE
        private val BUBBLE_TYPES = setOf(3, 8, 10, 15, 17)
    }
}
