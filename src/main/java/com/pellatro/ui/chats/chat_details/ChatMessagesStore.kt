/*
 * Keeps one conversation's rows in a single mutable list that is re-sorted after every insertion
 * and id assignment, so positions passed to get and readIncoming always refer to the current
 * order. Server history and echoes arrive through upsert, rows written on this device through
 * addLocal, and socket events through onCreated, onDelivered and markSeenUpTo. Some changes
 * replace the ChatItem with a copy, but ids and read marks are written into the HistoryMessage
 * itself, so every holder of that object sees them. Most mutators return whether any row changed.
 */
package com.pellatro.ui.chats.chat_details

import android.net.Uri
import com.pellatro.core.socket.model.HistoryMessage
import com.pellatro.core.socket.model.ServiceProduct

/**
 * One row of the conversation: the message plus what this device knows about it. sentAt is the
 * elapsed-realtime clock of the last send attempt; outgoing rows without a server id are pending.
 */
data class ChatItem(
    val message: HistoryMessage,
    val delivered: Boolean = false,
    val failed: Boolean = false,
    val sentAt: Long = 0L,
    val localUri: Uri? = null,
    val contentUrl: String? = null,
    val contentLiteUrl: String? = null,
    val audioPath: String? = null,
    val audioLength: Int = 0,
    val replyTo: HistoryMessage? = null,
    val product: ServiceProduct? = null,
    val paid: Boolean = false,
) {
    val outgoing: Boolean get() = message.me == 1
    val seen: Boolean get() = message.isRead == 1
}

/**
 * The conversation in display order. Messages the server has numbered come first, by id (the
 * server numbers them in the order it stored them); pending ones follow in the order they were
 * written. A message is known by its id or, before it has one, by its mid (a voice message by its
 * recording), so a history reload or an echo of a sent message replaces the row instead of adding
 * another.
 */
class ChatMessagesStore {

    private val items = mutableListOf<ChatItem>()

    val all: List<ChatItem> get() = items.toList()

    val size: Int get() = items.size

    fun clear() = items.clear()

    /**
     * Adds or replaces by id/mid. A replacement keeps local state (delivery, upload, reply) and
     * takes the server's copy of the message.
     */
    fun upsert(message: HistoryMessage): ChatItem {
        val index = indexOf(message)
        val item = if (index >= 0) {
            // Delivered never reverts to false: a row already delivered stays so, and an echo
            // carrying a server id sets it. Fields the message does not carry, such as replyTo or
            // product, come over from the old row.
            items[index].copy(message = message, delivered = items[index].delivered || message.id != null)
        } else {
            // A new incoming row counts as delivered at once; a new outgoing row does only if it
            // already has an id. Example: outgoing history with id 42 is delivered, while one with
            // a null id starts pending.
            ChatItem(message, delivered = message.me != 1 || message.id != null, audioPath = message.audioPath,
                audioLength = message.audioLength ?: 0)
        }
        if (index >= 0) items[index] = item else items.add(item)
        sort()
        return item
    }

    fun addLocal(item: ChatItem) {
        items.add(item)
        sort()
    }

    /**
     * The server created the message written as mid and gave it this id.
     */
    fun onCreated(id: Int, mid: String) = update({ it.message.mid == mid }) {
        // The id is written into the shared message, and the sort afterwards moves the row out of
        // the pending tail; every row with that mid is updated.
        it.message.id = id
        it.copy(failed = false)
    }.also { sort() }

    fun onDelivered(mid: String) = update({ it.message.mid == mid }) { it.copy(delivered = true, failed = false) }

    /**
     * The opponent read up to this message: it and every earlier outgoing message are seen.
     */
    fun markSeenUpTo(messageId: Int): Boolean {
        var changed = false
        items.forEach {
            val id = it.message.id
            // Rows without an id are skipped, so pending messages are never marked seen. Example:
            // messageId 10 marks outgoing rows 8 and 10 but not 11.
            if (it.outgoing && !it.seen && id != null && id <= messageId) {
                it.message.isRead = 1
                changed = true
            }
        }
        return changed
    }

    /**
     * Marks the unread incoming messages among these positions read and returns their ids; rows
     * outside the list are ignored.
     */
    fun readIncoming(positions: IntRange): List<Int> = positions
        .mapNotNull { items.getOrNull(it) }
        .filter { !it.outgoing && !it.seen && it.message.id != null }
        .map {
            it.message.isRead = 1
            it.message.id!!
        }

    /**
     * Outgoing messages still undelivered timeoutMs after they were sent are marked failed.
     */
    fun failUndelivered(now: Long, timeoutMs: Long): Boolean {
        var changed = false
        // now and sentAt must come from the same clock. Example: sentAt 1000, now 31000, timeout
        // 30000 gives 30000 >= 30000, so the row fails; rows already failed are not counted again.
        items.forEachIndexed { i, it ->
            if (it.outgoing && !it.delivered && !it.failed && now - it.sentAt >= timeoutMs) {
                items[i] = it.copy(failed = true)
                changed = true
            }
        }
        return changed
    }

    fun failed(): List<ChatItem> = items.filter { it.failed }

    fun byMid(mid: String): ChatItem? = items.firstOrNull { it.message.mid == mid }

    operator fun get(position: Int): ChatItem? = items.getOrNull(position)

    fun update(match: (ChatItem) -> Boolean, change: (ChatItem) -> ChatItem): Boolean {
        var changed = false
        items.forEachIndexed { i, it ->
            if (match(it)) {
                items[i] = change(it)
                changed = true
            }
        }
        return changed
    }

    /**
     * The first row matching the same id, else the same mid, else (only for rows still without an
     * id) the same audio path wins. Example: an echo with mid a and id 5 replaces the pending row
     * with mid a.
     */
    private fun indexOf(message: HistoryMessage): Int = items.indexOfFirst {
        (message.id != null && it.message.id == message.id) ||
            (message.mid != null && it.message.mid == message.mid) ||
            (message.audioPath != null && it.message.id == null && it.audioPath == message.audioPath)
    }

    /**
     * Pending rows go last because false orders before true, and numbered rows ascend by id. All
     * pending rows tie on the 0 fallback, so their insertion order survives.
     */
    private fun sort() {
        // Stable: pending rows keep the order they were written in.
        items.sortWith(compareBy<ChatItem> { it.message.id == null }.thenBy { it.message.id ?: 0 })
    }
}
