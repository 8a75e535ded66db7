/*
 * Builds and posts notifications from one shared object, whose pending lines and picture url are
 * guarded by that object's own lock. Callers queue lines with addMessage and addQuestion, and may
 * set a picture url. showNotification then snapshots that state, picks a style and posts the
 * notification. clearMessages resets the queue. A channel is created on every call, and on Android
 * 8 and later the channel decides sound and importance.
 */
package com.pellatro.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.pellatro.ZodiacApplication

/**
 * Shows the app's push notifications. Chat messages and questions that arrive while their
 * notification is still up are collected and shown together (inbox style) until the chat is
 * opened; an image set with setBigPictureUrl is attached to the next notification only.
 */
object NotificationHelper {

    /**
     * Channel ids: a notification with sound goes to the first one, every other notification to
     * the second.
     */
    private const val CHANNEL_SOUND = "messages"
    private const val CHANNEL_SILENT = "notifications"

    /** The call sound in res/raw, pinned at this id (see res/values/public.xml). */
    private const val CALL_SOUND_RES_ID = 0x7f130000

    private val messages = mutableListOf<String>()
    private val questions = mutableListOf<String>()
    private var bigPictureUrl: String? = null

    /** The app icon, or the system chat icon where the app has none. */
    val notificationIcon: Int
        /**
         * applicationInfo.icon is 0 when no icon is declared, and takeIf turns that 0 into the
         * fallback.
         */
        @JvmName("notificationIconRes") get() = ZodiacApplication.get().applicationInfo.icon.takeIf { it != 0 }
            ?: android.R.drawable.stat_notify_chat

    @JvmStatic
    fun getNotificationIcon(): Int = notificationIcon

    /**
     * Builds an android.resource uri from the package name and the pinned resource id.
     */
    @JvmStatic
    fun getSoundUri(context: Context): Uri =
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$CALL_SOUND_RES_ID")

    @JvmStatic
    @Synchronized
    fun addMessage(message: String?) {
        // Null and empty strings are ignored, so they never become inbox lines.
        if (!message.isNullOrEmpty()) messages.add(message)
    }

    @JvmStatic
    @Synchronized
    fun addQuestion(question: String?) {
        if (!question.isNullOrEmpty()) questions.add(question)
    }

    @JvmStatic
    @Synchronized
    fun clearMessages() {
        // Both lists feed the inbox lines, so both are reset together.
        messages.clear()
        questions.clear()
    }

    @JvmStatic
    @Synchronized
    fun setBigPictureUrl(url: String?) {
        bigPictureUrl = url
    }

    @JvmStatic
    fun cancelNotification(id: Int) = NotificationManagerCompat.from(ZodiacApplication.get()).cancel(id)

    /**
     * Runs on the push service's worker thread: the big picture is downloaded before posting.
     */
    @JvmStatic
    fun showNotification(title: String?, message: String?, id: Int, intent: Intent?, sound: Boolean) {
        val context = ZodiacApplication.get()
        val channel = if (sound) CHANNEL_SOUND else CHANNEL_SILENT
        // Runs on every call; creating a channel that already exists does not change its
        // importance or sound.
        createChannel(context, channel, sound)

        val builder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(notificationIcon)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setPriority(if (sound) NotificationCompat.PRIORITY_HIGH else NotificationCompat.PRIORITY_DEFAULT)
        // The builder's sound and priority only take effect below Android 8; from Android 8 on,
        // the channel's settings win.
        if (sound) builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        intent?.let {
            // The notification id doubles as the request code, so each id keeps its own
            // PendingIntent, and FLAG_UPDATE_CURRENT replaces that PendingIntent's extras.
            builder.setContentIntent(
                PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
        }

        // The picture url is taken and cleared under the lock, so only this notification gets it;
        // the lines are copied (messages first), so later adds do not change this notification.
        val (picture, lines) = synchronized(this) {
            val taken = bigPictureUrl
            bigPictureUrl = null
            taken to (messages + questions)
        }
        // Blocks the calling thread while Glide downloads; the result is null on any failure.
        val bitmap = picture?.let { download(context, it) }
        when {
            bitmap != null -> builder.setLargeIcon(bitmap)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message))
            // A picture beats the inbox. The inbox needs two or more lines: two messages and one
            // question show number 3. Otherwise a non-empty message gets the big-text style.
            lines.size > 1 -> builder.setNumber(lines.size).setStyle(
                NotificationCompat.InboxStyle().setBigContentTitle(title).also { inbox -> lines.forEach { inbox.addLine(it) } }
            )
            !message.isNullOrEmpty() -> builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }

        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        try {
            manager.notify(id, builder.build())
        } catch (e: SecurityException) {
            // POST_NOTIFICATIONS not granted: nothing can be shown.
        }
    }

    private fun download(context: Context, url: String): Bitmap? = try {
        Glide.with(context).asBitmap().load(url).submit().get()
    } catch (e: Exception) {
        null
    }

    private fun createChannel(context: Context, id: String, sound: Boolean) {
        // Channels exist only from Android 8 (API 26); below that, the builder settings apply on
        // their own.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channel = NotificationChannel(
            id, if (sound) "Messages" else "Notifications",
            if (sound) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
        )
        // The silent channel clears the default sound; its importance stays at default.
        if (!sound) channel.setSound(null, null)
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }
}
