/*
 * The two companion factories build the PendingIntents for the answer and decline buttons, both
 * keyed by the caller's user id. Only the decline intent reaches this receiver. onReceive reads
 * the user id back, tracks an analytics event, sends the decline over the socket and cancels the
 * incoming call.
 */
package com.pellatro.receivers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.model.socket.SocketAction
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity
import com.pellatro.util.IncomingCallManager
import com.pellatro.util.analytics.common.AnalyticsEvent
import com.pellatro.util.analytics.common.AnalyticsV2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The buttons of the incoming chat notification. Answer opens the chat screen, which accepts the
 * request (ChatStartedHandler); decline comes here, refuses the request over the socket and
 * removes the notification.
 */
@AndroidEntryPoint
class CallChatReceiver : Hilt_CallChatReceiver() {

    @Inject
    lateinit var analyticsV2: AnalyticsV2

    override fun onReceive(context: Context, intent: Intent) {
        // Hilt's generated base class injects analyticsV2 inside its onReceive, so this call must
        // come first. Reading analyticsV2 before it would throw for an uninitialized lateinit.
        super.onReceive(context, intent)
        // Any other action is ignored. The answer action goes to the chat activity, not to this
        // receiver.
        if (intent.action != ACTION_DECLINE) return
        // A missing extra gives 0, and that 0 is still tracked and sent as the user id.
        val userId = intent.getLongExtra(EXTRA_USER_ID, 0)
        analyticsV2.trackEvent(AnalyticsEvent("chat declined", mapOf("buyer id" to userId)))
        SocketService.getInstance().sendEvent(SocketAction.DECLINE_CALL, "", userId)
        IncomingCallManager.callCancelled(context)
    }

    companion object {
        const val ACTION_DECLINE = "com.pellatro.DECLINE_EVENT"
        private const val ACTION_ANSWER = "com.pellatro.ANSWER_EVENT"
        private const val EXTRA_USER_ID = "EXTRA_USER_ID"

        /**
         * Opens the chat with this user as an answer; the fee goes along only when known.
         */
        fun getAnswerPendingIntent(context: Context, userId: Long, fee: Float?): PendingIntent {
            // CLEAR_TOP reuses a chat screen already on the stack instead of stacking another one.
            // NEW_TASK lets the activity start from a notification, outside any existing activity.
            val intent = Intent(context, ChatHistoryActivity::class.java)
                .setAction(ACTION_ANSWER)
                .putExtra(EXTRA_USER_ID, userId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // When fee is null the extra is left out entirely rather than set to 0, so the chat
            // screen sees no fee at all.
            fee?.let { intent.putExtra("expert.fee", it) }
            // The request code is the user id as an Int, so each caller gets a separate
            // PendingIntent. With FLAG_UPDATE_CURRENT, a second intent for the same user replaces
            // the first one's extras. FLAG_IMMUTABLE stops whoever fires the intent from changing
            // it.
            return PendingIntent.getActivity(context, userId.toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        fun getDeclinePendingIntent(context: Context, userId: Long): PendingIntent {
            val intent = Intent(context, CallChatReceiver::class.java)
                .setAction(ACTION_DECLINE)
                .putExtra(EXTRA_USER_ID, userId)
            // Uses the same request-code scheme as the answer intent. The two do not collide,
            // because one is an activity PendingIntent and the other a broadcast.
            return PendingIntent.getBroadcast(context, userId.toInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }
}
