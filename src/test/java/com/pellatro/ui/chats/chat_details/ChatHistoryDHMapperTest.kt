package com.pellatro.ui.chats.chat_details

import com.fasterxml.jackson.databind.ObjectMapper
import com.pellatro.R
import com.pellatro.core.socket.model.HistoryMessage
import com.pellatro.ui.chats.chat_details.adapter.data_holders.ChatEndedMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.TypingDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.UnSupportedDH
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatHistoryDHMapperTest {

    private val mapper = ChatHistoryDHMapper({ if (it == R.string.chat_ended) "Chat ended" else "?" }, { "t$it" })

    private fun message(id: Int, type: Int, me: Int, text: String = ""): HistoryMessage = ObjectMapper().readValue(
        """{"id":$id,"mid":"m$id","type":$type,"message":"$text","me":$me,"utc":2,"is_read":0}""",
        HistoryMessage::class.java
    )

    private fun map(items: List<ChatItem>, typing: Boolean = false) = mapper.map(items, "avatar", "Ann", typing)

    @Test
    fun outgoingMarksGoFromNoneToSentToSeen() {
        val pending = ChatItem(HistoryMessage("p", 1, 3, "hi", 2L))
        val delivered = ChatItem(message(2, 3, 1), delivered = true)
        val seen = ChatItem(message(3, 3, 1).apply { isRead = 1 }, delivered = true)
        val failed = ChatItem(HistoryMessage("f", 1, 3, "hi", 2L), failed = true)
        val rows = map(listOf(pending, delivered, seen, failed)).map { it as OutgoingMessageDH }
        assertEquals(listOf(null, R.drawable.ic_check_white_18dp, R.drawable.ic_check_all_white_18dp, null), rows.map { it.statusIconRes })
        assertEquals(listOf(false, false, false, true), rows.map { it.showRetry })
        assertEquals("t2000", rows[1].time)
    }

    @Test
    fun theAvatarIsShownOnTheLastIncomingMessageOfARun() {
        val rows = map(listOf(ChatItem(message(1, 3, 0)), ChatItem(message(2, 3, 0)), ChatItem(message(3, 3, 1)), ChatItem(message(4, 3, 0))))
        val incoming = rows.filterIsInstance<IncomingMessageDH>()
        assertEquals(listOf(false, true, true), incoming.map { it.showAvatar })
    }

    @Test
    fun whileTheOpponentTypesTheTypingRowEndsTheListAndCarriesTheAvatar() {
        val rows = map(listOf(ChatItem(message(1, 3, 0))), typing = true)
        assertTrue(rows.last() is TypingDH)
        assertEquals(false, (rows.first() as IncomingMessageDH).showAvatar)
    }

    @Test
    fun theEndOfAChatReadsAsAMarkerAndUnknownKindsStayPlaceholders() {
        val rows = map(listOf(ChatItem(message(1, 12, 0)), ChatItem(message(2, 99, 0, "new kind"))))
        assertEquals("Chat ended", (rows[0] as ChatEndedMessageDH).message)
        assertEquals("new kind", (rows[1] as UnSupportedDH).message)
    }
}
