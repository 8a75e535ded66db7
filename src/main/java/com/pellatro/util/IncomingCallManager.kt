/*
 * Turns an incoming-call push into either a full-screen call notification or a direct launch of
 * the chat request screen, and removes that alert again when the call is cancelled. handlePush
 * parses the caller from the JSON, logs the push and builds the activity intent. It then picks a
 * path from the process lifecycle state. showCallNotification and callCancelled share notification
 * id 123 and channel "CALL_CHANNEL", so a new call replaces the previous alert and a single cancel
 * clears it.
 */
package com.pellatro.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.adyen.checkout.core.model.getStringOrNull
import com.pellatro.R
import com.pellatro.ZodiacApplication
import com.pellatro.lifecycle.ZLog
import com.pellatro.receivers.CallChatReceiver
import com.pellatro.ui.chats.request.ChatRequestActivity
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

object IncomingCallManager {

    /**
     * Handle push notification from the backend.
     */
    @Throws(JSONException::class)
    fun handlePush(context: Context, message: JSONObject) {
        // user_id and push_id are required, and a missing one throws out of this method. The
        // nested data object is optional; when it or its fields are missing, the name stays as,
        // for example, "User-42" and the avatar stays null.
        val fromUserID: Long = message.getLong("user_id")
        var userName = "User-$fromUserID"
        var userAvatar: String? = null
        val data: JSONObject

        try {
            data = message.getJSONObject("data")
            userName = data.getStringOrNull("user_name") ?: userName
            userAvatar = data.getStringOrNull("user_avatar")
        } catch (e: JSONException) {
            ZLog.e(e)
        }

        val pushID = message.getInt("push_id")
        // The push is logged before any UI is shown.
        LogSender.sendPushLog(pushID, Date())

        // Pushes carry no fee, so the intent gets no "expert.fee" extra and the answer action gets
        // a null fee.
        val callIntent = createCallIntent(context, fromUserID, userName, userAvatar, null)

        if (isAppInBackground()) {
            showCallNotification(context, callIntent, fromUserID, userName, userAvatar, null)
        } else {
            // NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP reuses an
            // existing instance in the task instead of stacking another one.
            context.startActivity(callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }

    fun handleSocket(context: Context, fromUserID: Long, userName: String, userAvatar: String, fee: Float) {
        // Socket events need no handling here.
    }

    /**
     * Show an alert about incoming call if the application is not foregrounded.
     */
    private fun showCallNotification(context: Context, intent: Intent, fromUserID: Long, userName: String?, userAvatar: String?, fee: Float?) {
        // On Android O and later the channel must exist before notifying, or the alert is not
        // shown.
        createCallChannel(context)

        val person = Person.Builder()
            .setName(userName)
            .setImportant(true)
            .build()

        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, so the
        // full-screen action carries the latest caller's extras.
        val fullScreenPendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Because the alert is ongoing and not auto-cancelled, it stays until callCancelled
        // removes id 123.
        val builder = NotificationCompat.Builder(context, "CALL_CHANNEL")
            .setStyle(
                NotificationCompat.CallStyle.forIncomingCall(
                    person,
                    CallChatReceiver.getDeclinePendingIntent(context, fromUserID),
                    CallChatReceiver.getAnswerPendingIntent(context, fromUserID, fee)
                ).setVerificationText(context.getString(R.string.text_char_request))
            )
            .setSmallIcon(NotificationHelper.getNotificationIcon())
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setFullScreenIntent(fullScreenPendingIntent, true)
            .setOngoing(true)
            .setAutoCancel(false)
            .setColor(ContextCompat.getColor(context, R.color.primary))

        val notification: Notification = builder.build()
        val notificationManager = NotificationManagerCompat.from(context)
        // When notifications are disabled nothing is shown. A SecurityException from notify is
        // caught and only printed.
        if (notificationManager.areNotificationsEnabled()) {
            try {
                notificationManager.notify(123, notification)
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Build the intent that opens the chat request screen.
     */
    private fun createCallIntent(
        context: Context,
        fromUserID: Long,
        userName: String?,
        userAvatar: String?,
        fee: Float?
    ): Intent {
        val activityIntent = Intent(context, ChatRequestActivity::class.java).apply {
            action = "intent.chat.request"
            putExtra("intent.user.id", fromUserID)
            putExtra("intent.user.name", userName)
            putExtra("intent.user.avatar", userAvatar)
            // The fee extra is added only when fee is non-null.
            fee?.let { putExtra("expert.fee", it) }
        }
        return activityIntent
    }

    /**
     * Create notification channel for call notifications on new Android versions.
     */
    private fun createCallChannel(context: Context) {
        // Notification channels exist only from API 26, so older versions skip channel setup
        // entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val importance = NotificationManager.IMPORTANCE_HIGH
        // Re-creating an existing channel only updates its name and description, so the sound and
        // vibration set below take effect on the first creation.
        val channel = NotificationChannel("CALL_CHANNEL", ZodiacApplication.get().getString(R.string.app_name), importance)
        channel.description = "Incoming chats for experts"
        // The pattern starts at once, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms.
        val vibrationPattern = longArrayOf(0, 1000, 500, 1000)
        channel.vibrationPattern = vibrationPattern
        channel.enableVibration(true)
        val attributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        channel.setSound(NotificationHelper.getSoundUri(context), attributes)

        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }

    /**
     * Check if the application is in background (if not it's in foreground).
     */
    private fun isAppInBackground(): Boolean {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        val state = lifecycle.currentState
        // Any state other than RESUMED counts as background, so an app that is started but paused
        // also gets the notification.
        return state != Lifecycle.State.RESUMED
    }

    /**
     * Close the incoming call alert.
     */
    fun callCancelled(context: Context) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(123)
        // Tells any local receiver registered for "intent.chat.request.close" that the call has
        // ended.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("intent.chat.request.close"))
    }
}
