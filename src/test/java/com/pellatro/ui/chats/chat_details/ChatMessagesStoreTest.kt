package com.pellatro.ui.chats.chat_details

import com.fasterxml.jackson.databind.ObjectMapper
import com.pellatro.core.socket.model.HistoryMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ChatMessagesStoreTest {

    /** As the socket delivers it. */
    private fun incoming(id: Int, mid: String): HistoryMessage = ObjectMapper().readValue(
        """{"id":$id,"mid":"$mid","chat_id":7,"type":3,"message":"in $id","me":0,"utc":100,"is_read":0}""",
        HistoryMessage::class.java
    )

    private fun outgoing(mid: String) = ChatItem(HistoryMessage(mid, 7, 3, "out $mid", 100L), sentAt = 1_000L)

    private fun ids(store: ChatMessagesStore) = store.all.map { it.message.mid }

    @Test
    fun serverMessagesAreOrderedByIdAndPendingOnesFollowInWritingOrder() {
        val store = ChatMessagesStore()
        store.addLocal(outgoing("a"))
        store.upsert(incoming(5, "m5"))
        store.addLocal(outgoing("b"))
        store.upsert(incoming(2, "m2"))
        assertEquals(listOf("m2", "m5", "a", "b"), ids(store))

        // The server numbers "b" first: it moves among the numbered messages by its id.
        store.onCreated(3, "b")
        assertEquals(listOf("m2", "b", "m5", "a"), ids(store))
    }

    @Test
    fun aRepeatedMessageReplacesItsRowInsteadOfAddingOne() {
        val store = ChatMessagesStore()
        store.upsert(incoming(4, "m4"))
        store.upsert(incoming(4, "m4"))
        store.addLocal(outgoing("x"))
        store.upsert(HistoryMessage("x", 7, 3, "echo", 100L).apply { id = 9 })
        assertEquals(2, store.size)
        assertEquals("echo", store.byMid("x")!!.message.message)
    }

    @Test
    fun undeliveredMessagesFailAfterTheTimeoutAndDeliveryClearsIt() {
        val store = ChatMessagesStore()
        store.addLocal(outgoing("a"))
        store.addLocal(outgoing("b"))
        store.onDelivered("b")
        assertFalse(store.failUndelivered(now = 5_000L, timeoutMs = 15_000L))
        assertTrue(store.failUndelivered(now = 16_000L, timeoutMs = 15_000L))
        assertEquals(listOf("a"), store.failed().map { it.message.mid })
        store.onDelivered("a")
        assertTrue(store.failed().isEmpty())
    }

    @Test
    fun aReadReceiptMarksThatAndEveryEarlierOutgoingMessageSeen() {
        val store = ChatMessagesStore()
        listOf("a", "b", "c").forEachIndexed { i, mid ->
            store.addLocal(outgoing(mid))
            store.onCreated(10 + i, mid)
        }
        assertTrue(store.markSeenUpTo(11))
        assertEquals(listOf(true, true, false), store.all.map { it.seen })
        assertFalse(store.markSeenUpTo(11))
    }

    @Test
    fun readingMarksOnlyUnreadIncomingMessagesInTheRange() {
        val store = ChatMessagesStore()
        store.upsert(incoming(1, "m1"))
        store.addLocal(outgoing("a"))
        store.onCreated(2, "a")
        store.upsert(incoming(3, "m3"))
        store.upsert(incoming(4, "m4"))
        assertEquals(listOf(1, 3), store.readIncoming(0..2))
        assertEquals(emptyList<Int>(), store.readIncoming(0..2))
        assertEquals(listOf(4), store.readIncoming(0..9))
    }
}
