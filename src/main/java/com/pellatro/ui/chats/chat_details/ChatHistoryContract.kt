/*
 * Pairs ChatHistoryView, the two events the presenter reports to the chat screen, with a presenter
 * whose view type allows null.
 */
package com.pellatro.ui.chats.chat_details

import com.pellatro.presentation.base.MvpPresenter
import com.pellatro.presentation.base.MvpView

/**
 * The chat screen as the view of its presenter: the connecting wait running out and a call
 * ending both return the screen to its idle layout.
 */
interface ChatHistoryContract {
    interface ChatHistoryView : MvpView {
        fun onConnectingTimeout()
        fun onEndCall()
    }

    interface Presenter : MvpPresenter<ChatHistoryView?>
}
