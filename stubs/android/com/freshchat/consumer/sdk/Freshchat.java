// Replacement for the Freshchat Android SDK (com.github.freshdesk:freshchat-android), which no
// registry here serves. Only the members the app calls. There is no Freshchat service here: the user's
// identity is kept on the device, "conversations" open the device's mail app addressed to
// nobody with that identity filled in, and a Freshchat push is shown as a plain notification.
package com.freshchat.consumer.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class Freshchat {

    private static final String CHANNEL = "freshchat";
    private static Freshchat instance;
    private static FreshchatImageLoader imageLoader;

    private final Context context;
    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private String externalId;
    private final Map<String, String> userProperties = new HashMap<>();
    private FreshchatNotificationConfig notificationConfig = new FreshchatNotificationConfig();

    private Freshchat(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat(context);
        return instance;
    }

    /**
     * Stored but never used here, whereas the SDK loads chat images through it.
     */
    public static void setImageLoader(FreshchatImageLoader loader) {
        imageLoader = loader;
    }

    public synchronized void init(FreshchatConfig config) {
        this.config = config;
    }

    public synchronized FreshchatUser getUser() {
        return user;
    }

    public synchronized void setUser(FreshchatUser user) throws MethodNotAllowedException {
        requireInit();
        this.user = user;
    }

    /**
     * restoreId is ignored, so no earlier conversation is restored as the SDK would do.
     */
    public synchronized void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
        requireInit();
        this.externalId = externalId;
    }

    public synchronized void setUserProperties(Map<String, String> properties) throws MethodNotAllowedException {
        requireInit();
        userProperties.putAll(properties);
    }

    public synchronized void setNotificationConfig(FreshchatNotificationConfig config) {
        notificationConfig = config;
    }

    /** Without the service no support message can arrive, so none is ever unread. */
    public void getUnreadCountAsync(UnreadCountCallback callback) {
        callback.onResult(config != null ? FreshchatCallbackStatus.STATUS_SUCCESS : FreshchatCallbackStatus.STATUS_ERROR, 0);
    }

    public static void showConversations(Context context) {
        Freshchat chat = getInstance(context);
        StringBuilder body = new StringBuilder();
        synchronized (chat) {
            if (chat.externalId != null) body.append("user: ").append(chat.externalId).append('\n');
            for (Map.Entry<String, String> e : chat.userProperties.entrySet())
                body.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, "Support")
                .putExtra(Intent.EXTRA_TEXT, body.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(mail, "Support").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isFreshchatNotification(RemoteMessage message) {
        return message != null && "freshchat_user".equals(message.getData().get("source"));
    }

    public static void handleFcmMessage(Context context, RemoteMessage message) {
        if (!isFreshchatNotification(message)) return;
        Freshchat chat = getInstance(context);
        FreshchatNotificationConfig cfg = chat.notificationConfig;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        if (Build.VERSION.SDK_INT >= 26)
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Support", NotificationManager.IMPORTANCE_DEFAULT));
        Intent open = new Intent().setClassName(context, cfg.getLaunchActivityOnFinish() != null
                ? cfg.getLaunchActivityOnFinish() : context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        android.app.Notification.Builder builder = (Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, CHANNEL) : new android.app.Notification.Builder(context))
                .setSmallIcon(cfg.getSmallIcon() != 0 ? cfg.getSmallIcon() : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getData().get("title"))
                .setContentText(message.getData().get("body"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE));
        manager.notify(CHANNEL.hashCode(), builder.build());
    }

    private void requireInit() throws MethodNotAllowedException {
        if (config == null) throw new MethodNotAllowedException("Freshchat.init() has not been called");
    }
}
