/*
 * A function object that returns a new TipsPresenter bound to ChatHistoryActivity each time it is
 * invoked.
 */
package com.pellatro.ui.chats.chat_details

import com.pellatro.presentation.balance.TipsPresenter

internal object TipsPresenterProvider : () -> TipsPresenter{
    override fun invoke(): TipsPresenter {
        return TipsPresenter(ChatHistoryActivity::class.java)
    }
}
