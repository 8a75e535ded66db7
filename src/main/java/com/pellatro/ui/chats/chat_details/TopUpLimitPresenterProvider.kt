/*
 * A function object that returns a new TopUpLimitPresenter bound to ChatHistoryActivity on every
 * invocation, never a shared one.
 */
package com.pellatro.ui.chats.chat_details

import com.pellatro.presentation.balance.TopUpLimitPresenter

internal object TopUpLimitPresenterProvider : () -> TopUpLimitPresenter {
    override fun invoke(): TopUpLimitPresenter {
        return TopUpLimitPresenter(ChatHistoryActivity::class.java)
    }
}
