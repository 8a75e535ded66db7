/*
 * Action that makes the activity's voice record control visible when invoked.
 */
package com.pellatro.ui.chats.chat_details

internal class ShowInputAction(
    private val activity: ChatHistoryActivity,
) : () -> Unit {
    override fun invoke() {
        activity.setVoiceRecordVisible(true)
    }
}
