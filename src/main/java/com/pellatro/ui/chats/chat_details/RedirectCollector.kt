/*
 * Suspends while it passes each redirect emitted by paymentManager to a RedirectUrlCollector built
 * for this activity.
 */
package com.pellatro.ui.chats.chat_details

internal suspend fun ChatHistoryActivity.collectRedirect() {
    paymentManager.redirect.collect(RedirectUrlCollector(this))
}
