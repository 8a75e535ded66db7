/*
 * Decides, for the chat list's DiffUtil, which old and new rows are the same message and what
 * changed between them. Two rows match only with the same concrete class and id, so a row that
 * changes kind is removed and reinserted. Content equality rests on the data holders' own equals.
 */
package com.pellatro.ui.chats.chat_details.adapter.diff_callbacks

import androidx.recyclerview.widget.DiffUtil
import com.pellatro.ui.base.lists.notEqualObjects
import com.pellatro.ui.chats.chat_details.adapter.data_holders.BaseMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.IncomingMessageDH
import com.pellatro.ui.chats.chat_details.adapter.data_holders.OutgoingMessageDH

/**
 * Rows match by kind and id. Text bubbles get payload keys for the parts that changed (delivery
 * marks, retry, avatar), which their holders rebind alone; other rows are rendered in full.
 */
class ChatHistoryCallback : DiffUtil.ItemCallback<BaseMessageDH>() {

    override fun areItemsTheSame(oldItem: BaseMessageDH, newItem: BaseMessageDH): Boolean =
        oldItem.javaClass == newItem.javaClass && oldItem.id == newItem.id

    /**
     * Uses ==, so row classes need value equality; with identity equality every new list would
     * rebind every row.
     */
    @Suppress("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: BaseMessageDH, newItem: BaseMessageDH): Boolean = oldItem == newItem

    /**
     * DiffUtil calls this only for matching rows whose contents differ. Text bubbles whose
     * differences lie only in fields not checked here get an empty set, and other row kinds get
     * null.
     */
    override fun getChangePayload(oldItem: BaseMessageDH, newItem: BaseMessageDH): Any? = when {
        oldItem is OutgoingMessageDH && newItem is OutgoingMessageDH -> buildSet {
            if (notEqualObjects(oldItem.message, newItem.message)) add("message")
            if (notEqualObjects(oldItem.time, newItem.time)) add("time")
            if (oldItem.showRetry != newItem.showRetry) add("show_retry")
            if (notEqualObjects(oldItem.statusIconRes, newItem.statusIconRes)) add("status_icon")
            if (oldItem.showStatusIcon != newItem.showStatusIcon) add("show_status_icon")
            if (oldItem.showRepliedMessage != newItem.showRepliedMessage) add("show_replied_message")
        }
        oldItem is IncomingMessageDH && newItem is IncomingMessageDH -> buildSet {
            if (notEqualObjects(oldItem.message, newItem.message)) add("message")
            if (notEqualObjects(oldItem.time, newItem.time)) add("time")
            if (oldItem.showAvatar != newItem.showAvatar || notEqualObjects(oldItem.avatarUrl, newItem.avatarUrl)) add("avatar")
            if (oldItem.showRepliedMessage != newItem.showRepliedMessage) add("show_replied_message")
        }
        else -> null
    }
}
