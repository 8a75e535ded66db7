/*
 * Handles a swipe-to-reply on a row: it redraws the row, tells the view model which position was
 * swiped, opens the input and schedules a history scroll.
 */
package com.pellatro.ui.chats.chat_details

import androidx.recyclerview.widget.RecyclerView
import com.pellatro.ui.chats.chat_details.adapter.SwipeReplyListener

class SwipeReplyCallbackListener(
    private val activity: ChatHistoryActivity,
) : SwipeReplyListener {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {
        activity.adapter.notifyItemChanged(viewHolder.absoluteAdapterPosition)
        activity.viewModel.onSwipeReplyClicked(viewHolder.absoluteAdapterPosition)
        activity.layoutChatInput.startInput()
        activity.scheduleHistoryScroll()
    }
}
