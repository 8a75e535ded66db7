/*
 * Receives the swiped row's holder and its ItemTouchHelper direction from SwipeReplyCallback.
 */
package com.pellatro.ui.chats.chat_details.adapter

import androidx.recyclerview.widget.RecyclerView

interface SwipeReplyListener {
    fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)
}
