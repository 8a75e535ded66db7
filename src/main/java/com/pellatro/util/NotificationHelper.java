package com.pellatro.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.pellatro.ZodiacApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the app's push notifications. Chat messages and questions that arrive while their
 * notification is still up are collected and shown together (inbox style) until the chat is
 * opened; an image set with setBigPictureUrl is attached to the next notification only.
 */
public final class NotificationHelper {

    private static final String CHANNEL_SOUND = "messages";
    private static final String CHANNEL_SILENT = "notifications";
    /** The call sound in res/raw, pinned at this id (see res/values/public.xml). */
    private static final int CALL_SOUND_RES_ID = 0x7f130000;

    private static final List<String> messages = new ArrayList<>();
    private static final List<String> questions = new ArrayList<>();
    private static String bigPictureUrl;

    private NotificationHelper() {
    }

    public static int getNotificationIcon() {
        int icon = ZodiacApplication.get().getApplicationInfo().icon;
        return icon != 0 ? icon : android.R.drawable.stat_notify_chat;
    }

    public static Uri getSoundUri(Context context) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + CALL_SOUND_RES_ID);
    }

    public static synchronized void addMessage(String message) {
        if (!TextUtils.isEmpty(message)) messages.add(message);
    }

    public static synchronized void addQuestion(String question) {
        if (!TextUtils.isEmpty(question)) questions.add(question);
    }

    public static synchronized void clearMessages() {
        messages.clear();
        questions.clear();
    }

    public static synchronized void setBigPictureUrl(String url) {
        bigPictureUrl = url;
    }

    public static void cancelNotification(int id) {
        NotificationManagerCompat.from(ZodiacApplication.get()).cancel(id);
    }

    /**
     * Runs on the push service's worker thread: the big picture is downloaded before posting.
     */
    public static void showNotification(String title, String message, int id, Intent intent, boolean sound) {
        Context context = ZodiacApplication.get();
        String channel = sound ? CHANNEL_SOUND : CHANNEL_SILENT;
        createChannel(context, channel, sound);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setPriority(sound ? NotificationCompat.PRIORITY_HIGH : NotificationCompat.PRIORITY_DEFAULT);
        if (sound) builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        String picture;
        List<String> lines = new ArrayList<>();
        synchronized (NotificationHelper.class) {
            picture = bigPictureUrl;
            bigPictureUrl = null;
            lines.addAll(messages);
            lines.addAll(questions);
        }
        Bitmap bitmap = picture != null ? download(context, picture) : null;
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(message));
        } else if (lines.size() > 1) {
            NotificationCompat.InboxStyle inbox = new NotificationCompat.InboxStyle().setBigContentTitle(title);
            for (String line : lines) inbox.addLine(line);
            builder.setStyle(inbox).setNumber(lines.size());
        } else if (!TextUtils.isEmpty(message)) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }

        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        if (!manager.areNotificationsEnabled()) return;
        try {
            manager.notify(id, builder.build());
        } catch (SecurityException e) {
            // POST_NOTIFICATIONS not granted: nothing can be shown.
        }
    }

    private static Bitmap download(Context context, String url) {
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    private static void createChannel(Context context, String id, boolean sound) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationChannel channel = new NotificationChannel(id, sound ? "Messages" : "Notifications",
                sound ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
        if (!sound) channel.setSound(null, null);
        NotificationManagerCompat.from(context).createNotificationChannel(channel);
    }
}
