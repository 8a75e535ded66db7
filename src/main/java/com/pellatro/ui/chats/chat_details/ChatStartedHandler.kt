/*
 * A singleton that acts only on intents with the answer-event action and ignores every other
 * action. For an answer it reads the target user id and an optional fee, logs an analytics event,
 * then asks the socket service to create a room. Finally it tells IncomingCallManager that the
 * call was cancelled.
 */
package com.pellatro.ui.chats.chat_details

import android.content.Context
import android.content.Intent
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.model.socket.SocketAction
import com.pellatro.lifecycle.getFloatOrNull
import com.pellatro.util.IncomingCallManager
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.EventsV2
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ChatStartedHandler @Inject constructor(
    private val analytics: AnalyticsV2,
) {
    fun checkIntent(intent: Intent, context: Context) {
        if (intent.action == "com.pellatro.ANSWER_EVENT") {
            // A missing extra gives 0, and the code still goes on to track and create a room for
            // user 0.
            val targetUserId = intent.getLongExtra(
                "EXTRA_USER_ID",
                0
            )
            // Null when the extra is absent, and that null is passed unchanged to sendEvent.
            val expertFeeTime: Float? = intent.getFloatOrNull("expert.fee")

            analytics.trackEvent(EventsV2.trackChatAnswered(targetUserId))

            SocketService.getInstance().sendEvent(SocketAction.CREATE_ROOM, targetUserId, expertFeeTime)
            IncomingCallManager.callCancelled(context)
        }
    }
}
