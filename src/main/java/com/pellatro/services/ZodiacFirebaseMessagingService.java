/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. onMessageReceived drops
 * uninstall-tracking pushes, hands Freshchat pushes to the Freshchat SDK, and passes the JSON
 * "message" payload to handlePushMessage. handlePushMessage reports delivery and stores UTM data.
 * It then either opens a review screen for callback reviews, or maps the push type to a target
 * Intent, a notification id and whether a notification is shown. The static notificationId is
 * reset for each non-review push, filled by the type switch and then resolved against the push id.
 * onNewToken queues a registration worker while the app is in the foreground and updates the
 * AppsFlyer uninstall token.
 */
package com.pellatro.services;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.appsflyer.AppsFlyerLib;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.pellatro.R;
import com.pellatro.ZodiacApplication;
import com.pellatro.core.socket.SocketService;
import com.pellatro.core.socket.model.UserRole;
import com.pellatro.core.socket.util.SocketUriFormatter;
import com.pellatro.lifecycle.ZLog;
import com.pellatro.model.CallbackReview;
import com.pellatro.model.PushRoomMessage;
import com.pellatro.model.PushType;
import com.pellatro.presentation.push.PushManager;
import com.pellatro.ui.authorization.autologin.SplashActivity;
import com.pellatro.ui.balance.AddFoundsActivity;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity;
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric;
import com.pellatro.ui.chats.request.ChatRequestActivity;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.review.AddReviewActivity;
import com.pellatro.util.BrandUtils;
import com.pellatro.util.IncomingCallManager;
import com.pellatro.util.LogSender;
import com.pellatro.util.NotificationHelper;
import com.pellatro.util.NotificationId;
import com.pellatro.util.SharedPreferenceHelper;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.EventsV2;
import com.pellatro.util.events.CallFinishedEvent;
import com.pellatro.util.events.UpdateNotificationEvent;
import com.pellatro.util.security.EncryptedSharedPreferences;
import com.pellatro.util.security.TokenWrapper;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@AndroidEntryPoint
public class ZodiacFirebaseMessagingService extends BaseHiltFirebaseService {

    private static final String TAG = ZodiacFirebaseMessagingService.class.getSimpleName();

    private final PushManager pushManager = new PushManager();
    private final Gson gson = new Gson();
    /**
     * Shared by every instance and every push. It only carries meaning within one
     * handlePushMessage call, which resets it to 0 before filling it with a fixed id, a chat or
     * session id, the push id or a generated id.
     */
    private static int notificationId = 1;

    /**
     * Filled by Hilt during onCreate through BaseHiltFirebaseService.inject. It is used here only
     * to track chat rings for experts.
     */
    @Inject AnalyticsV2 analytics;

    /**
     * Fixed notification id for missed and incoming chats. The resolution step below also checks
     * for this value, so a notification with this id keeps it and its intent gets no URI data.
     */
    public static final int NOTIFICATION_MISSED_CHAT_ID = 7;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        ZLog.log("FCM", "Received: " + data);

        // Pushes carrying this key are ignored completely: neither Freshchat nor the app payload
        // handling runs for them.
        if (data.containsKey("af-uinstall-tracking")) return;

        // Freshchat pushes are checked first. A push with no Freshchat marker and an empty or
        // missing "message" value is dropped without any action.
        if (Freshchat.isFreshchatNotification(remoteMessage)) {
            Freshchat.handleFcmMessage(getApplicationContext(), remoteMessage);
        } else if (!TextUtils.isEmpty(data.get("message"))) {
            handlePushMessage(data.get("message"));
        }
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with it in this process get
     * the old and new chat and user ids.
     */
    private void sendUserMergeBroadcast(int chatId, long userId, int newChatId, long newUserId) {
        Intent intent = new Intent("com.pellatro.action.ACTION_USER_MERGE");
        intent.putExtra("intent.chat.id", chatId);
        intent.putExtra("intent.user.id", userId);
        intent.putExtra("com.pellatro.extras.EXTRA_NEW_CHAT_ID", newChatId);
        intent.putExtra("com.pellatro.extras.EXTRA_NEW_USER_ID", newUserId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Delivered locally within the process. LocalBroadcastManager finds receivers through the
     * action string.
     */
    private void sendChatRequestCloseBroadcast() {
        Intent intent = new Intent(this, ChatRequestActivity.class);
        intent.setAction("intent.chat.request.close");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Picks the counterpart's id based on the stored role: a USER gets advisor_id and any other
     * role gets user_id. It returns 0 when the key is missing, and callers treat 0 as unknown.
     * Example: with role USER and payload {"advisor_id": 42, "user_id": 9}, the result is 42.
     */
    private long getOtherUserId(JSONObject json) throws JSONException {
        long otherUserId = 0;
        if (UserRole.getByValue(SharedPreferenceHelper.getUserRole(this)) == UserRole.USER) {
            if (json.has("advisor_id")) {
                otherUserId = json.getLong("advisor_id");
            }
        } else {
            if (json.has("user_id")) {
                otherUserId = json.getLong("user_id");
            }
        }
        return otherUserId;
    }

    /**
     * Runs as the success callback of the auth token lookup. It restarts the socket using the
     * brand socket URL with the token added as an auth parameter, plus the stored user id and
     * role.
     */
    private void connectSocket(TokenWrapper token) throws Throwable {
        SocketService.getInstance().forceStart(SocketUriFormatter.addAuthParam(BrandUtils.getSocketUrl(getApplicationContext()), token.getToken()),
                SharedPreferenceHelper.getUserId(getApplicationContext()),
                SharedPreferenceHelper.getUserRole(getApplicationContext()));
    }

    /**
     * Any JSONException, whether from the initial parse or a later read inside the switch, aborts
     * the remaining steps and is only printed. A notification or event already triggered stays in
     * effect.
     */
    private void handlePushMessage(String message) {
        try {
            JSONObject json = new JSONObject(message);

            // Stays null when absent. In that case the resolution step below uses a generated
            // notification id instead of the push id.
            Integer pushId = null;
            if (json.has("push_id")) {
                pushId = json.getInt("push_id");
            }

            // The raw type string, or empty when absent. It is forwarded unchanged in extras and
            // in the delivery report. It is separate from the PushType that drives the switch,
            // which is read from the Gson-mapped PushRoomMessage.
            String pushType = "";
            if (json.has("push_type")) {
                pushType = json.getString("push_type");
            }

            // Delivery is reported for every parseable payload before any branching, including
            // pushes that end up showing nothing.
            pushManager.sendPushDelivered(pushId, pushType);
            saveUtmParams(json);
            // A callback_review object marks a post-call review push. The code records that a call
            // occurred, notifies EventBus subscribers, and opens a review screen. None of the
            // notification logic in the else branch runs.
            if (json.has("callback_review")) {
                SharedPreferenceHelper.setChatCallOccured(this, true);
                EventBus.getDefault().post(new CallFinishedEvent());

                CallbackReview callbackReview = gson.fromJson(json.get("callback_review").toString(), CallbackReview.class);

                // advisor_id takes precedence over expert_id. When both are absent the value stays
                // 0, which makes openReviewScreen open AddReviewActivity directly.
                long expertId = 0;
                if (json.has("advisor_id")) {
                    expertId = json.getLong("advisor_id");
                } else if (json.has("expert_id")) {
                    expertId = json.getLong("expert_id");
                }
                openReviewScreen(callbackReview, pushId, pushType, expertId);
            } else {
                // The whole payload is mapped onto PushRoomMessage. An unrecognised or missing
                // type falls back to DEFAULT.
                PushRoomMessage pushRoomMessage = gson.fromJson(message, PushRoomMessage.class);

                PushType type = PushType.getByText(pushRoomMessage.getType());
                if (type == null) type = PushType.DEFAULT;

                // Starts as an empty Intent, so cases that never assign one still get the push
                // extras added below.
                Intent intent = new Intent();
                boolean sound = false;
                // Reset here so that an id left over from the previous push cannot leak into this
                // one. Zero means that no case has chosen an id yet.
                notificationId = 0;

                // whether a notification is shown for this push
                boolean handled = false;
                // The notification body a case may choose. If it is still empty when a
                // notification is shown, the aps alert body or the plain message fills it.
                String customMessage = "";
                switch (type) {
                    // The notification is shown even without an expert id; the tap then uses the
                    // empty starting intent.
                    case EXPERT:
                        handled = true;
                        Long expertId = pushRoomMessage.getExpertId();
                        if (expertId != null) {
                            intent = new Intent(this, AdvisorDetailsActivity.class);
                            intent.putExtra("expert_id", expertId.longValue());
                            intent.putExtra("expert_from_push", true);
                        }
                        break;
                    // Uses a global sendBroadcast rather than a local one, and shows no
                    // notification.
                    case QUIZ_UPDATE_BADGE:
                        sendBroadcast(new Intent("com.pellatro.action.ACTION_UPDATE_DASHBOARD_BADGE").
                                putExtra("com.pellatro.extras.EXTRA_UNION_TAB_BADGE", pushRoomMessage.getDataBadge().getBadge()));
                        break;
                    // A notification is shown only when the chat activity is not visible.
                    case ROOM:
                        boolean inBackground = !ZodiacApplication.isChatActivityVisible();
                        intent = new Intent(this, MainActivity.class).
                                putExtra("intent.title", "").
                                setAction("com.pellatro.action.ACTION_PARSE_PUSH_ROOM");
                        handled = inBackground;
                        break;
                    // The zodiac sign comes from preferences. When the push has a date type, a tap
                    // opens that horoscope; otherwise it opens the sign list.
                    case HOROSCOPE:
                        handled = true;
                        int zodiacSign = SharedPreferenceHelper.getZodiacSign(ZodiacApplication.get());
                        String requiredType = pushRoomMessage.getDateType();
                        if (requiredType != null) {
                            intent = new Intent(this, MainActivity.class).
                                    putExtra("com.pellatro.extras.EXTRA_ZODIAC_SIGN", zodiacSign).
                                    putExtra("com.pellatro.extras.EXTRA_HOROSCOPE_TYPE", requiredType).
                                    setAction("com.pellatro.action.ACTION_SHOW_HOROSCOPE");
                        } else {
                            intent = new Intent(this, MainActivity.class).
                                    setAction("com.pellatro.action.ACTION_SHOW_ZODIAC_LIST");
                        }
                        break;
                    case CATEGORY:
                        handled = true;
                        Integer categoryId = pushRoomMessage.getCategoryId();
                        if (categoryId != null) {
                            intent = new Intent(this, MainActivity.class).
                                    putExtra("com.pellatro.extras.EXTRA_CATEGORY_ID", (int) categoryId).
                                    setAction("com.pellatro.action.ACTION_SHOW_CATEGORIES");
                        }
                        break;
                    case COUPON:
                        handled = true;
                        intent = new Intent(this, MainActivity.class).
                                setAction("com.pellatro.action.ACTION_SHOW_COUPONS");
                        break;
                    // In the background this shows a notification with a fixed balance message. In
                    // the foreground it starts AddFoundsActivity at once, adding by hand the same
                    // push extras the notification path adds later. FLAG_ACTIVITY_NEW_TASK is
                    // needed because the start comes from a Service context.
                    case ADD_BALANCE:
                        handled = ZodiacApplication.get().isBackground();
                        Long id = pushRoomMessage.getExpertId();
                        if (handled) {
                            customMessage = getString(R.string.msg_balance_call);
                            intent = new Intent(this, AddFoundsActivity.class).
                                    putExtra("com.pellatro.extras.EXTRA_AFTER_CALL", true).
                                    putExtra("expert_id", id).
                                    putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", "push notification");
                        } else {
                            Intent addFundsIntent = new Intent(this, AddFoundsActivity.class).
                                    putExtra("com.pellatro.extras.EXTRA_AFTER_CALL", true).
                                    putExtra("expert_id", id);
                            addFundsIntent.putExtra("intent.push.id", pushId).
                                    putExtra("com.pellatro.action.ACTION_FROM_NOTIFICATION", true);
                            addFundsIntent.putExtra("com.pellatro.extras.EXTRA_PUSH_TYPE", pushType);
                            addFundsIntent.putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", "push notification");
                            addFundsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(addFundsIntent);
                        }
                        break;
                    // Uses the fixed id and first closes any open chat request screen. The tap
                    // target is the chat with the counterpart, or the launcher splash screen when
                    // no counterpart id is present.
                    case MISSED_CHAT:
                        handled = true;
                        notificationId = NOTIFICATION_MISSED_CHAT_ID;
                        sendChatRequestCloseBroadcast();
                        long otherUserId = getOtherUserId(json);
                        if (otherUserId != 0) {
                            intent = new Intent(this, MainActivity.class).
                                    setAction("com.pellatro.action.ACTION_CHAT_MESSAGE");
                            intent.putExtra("intent.user.id", otherUserId);
                        } else {
                            intent = new Intent(this, SplashActivity.class);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.setAction(Intent.ACTION_MAIN);
                        }
                        break;
                    // Handled entirely by IncomingCallManager; no notification is shown.
                    case CANCELLED_CHAT:
                        IncomingCallManager.INSTANCE.callCancelled(this);
                        break;
                    // getDataBadge must be present, because all four ids are read from it without
                    // a null check.
                    case QUIZ_MERGE:
                        sendUserMergeBroadcast(pushRoomMessage.getDataBadge().getChatId(),
                                pushRoomMessage.getDataBadge().getUserId(),
                                pushRoomMessage.getDataBadge().getNewChatId(),
                                pushRoomMessage.getDataBadge().getNewUserId());
                        break;
                    // handled stays false, so this method shows no notification;
                    // IncomingCallManager processes the push. For experts, the code logs the
                    // receipt time and tracks the ring with the counterpart id.
                    case INCOMING_CHAT:
                        IncomingCallManager.INSTANCE.handlePush(this, json);
                        notificationId = NOTIFICATION_MISSED_CHAT_ID;
                        intent = new Intent(this, SplashActivity.class);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.setAction(Intent.ACTION_MAIN);

                        int role = SharedPreferenceHelper.getUserRole(ZodiacApplication.get());
                        if (role == UserRole.EXPERT.value()) {
                            LogSender.sendPushLog(pushId, new Date());

                            long userId = getOtherUserId(json);

                            analytics.trackEvent(EventsV2.trackChatRing("push notification", userId));

                            // In the background the socket is stopped and then restarted
                            // asynchronously once the auth token is read. Token lookup or
                            // connection errors are only printed.
                            if (ZodiacApplication.get().isBackground()) {
                                SocketService.getInstance().stop();

                                EncryptedSharedPreferences.getInstance(getApplicationContext()).
                                        getAuthToken(getApplicationContext()).
                                        subscribe(this::connectSocket, Throwable::printStackTrace);
                            }
                        }
                        break;
                    case CALLBACK_SUCCESS:
                        handled = true;
                        getOtherUserId(json);
                        break;
                    // Using the session id as the notification id makes messages from one session
                    // share a notification. The resolution step below does not replace it with the
                    // push id.
                    case PRIVATE_MESSAGE:
                        handled = true;
                        notificationId = pushRoomMessage.getPrivateId();
                        intent = new Intent(this, ChatHistoryActivity.class).
                                setAction("com.pellatro.action.ACTION_PRIVATE_MESSAGE");
                        intent.putExtra("EXTRA_USER_ID", pushRoomMessage.getFromId());
                        intent.putExtra("EXTRA_SESSION_ID", pushRoomMessage.getPrivateId());
                        intent.putExtra("EXTRA_MESSAGE", pushRoomMessage.getMessage());
                        break;
                    // Plays a sound and shows a notification only in the background. The body is
                    // custom_message, or else the JSON "message" field, and it is accumulated
                    // through NotificationHelper. The notification id is the data chat_id, and the
                    // user id extra is added only when it is nonzero.
                    case MESSAGE:
                        sound = true;
                        handled = ZodiacApplication.get().isBackground();
                        intent = new Intent(this, MainActivity.class).
                                setAction("com.pellatro.action.ACTION_CHAT_MESSAGE");

                        if (!TextUtils.isEmpty(pushRoomMessage.getCustomMessage())) {
                            customMessage = pushRoomMessage.getCustomMessage();
                            NotificationHelper.addMessage(customMessage);
                        }

                        if (TextUtils.isEmpty(customMessage) && json.has("message")) {
                            customMessage = json.getString("message");
                            NotificationHelper.addMessage(customMessage);
                        }

                        if (json.has("data") && json.getJSONObject("data").has("chat_id")) {
                            notificationId = json.getJSONObject("data").getInt("chat_id");
                        }

                        long aboutId = getOtherUserId(json);
                        if (aboutId != 0) {
                            intent.putExtra("intent.user.id", aboutId);
                        }
                        break;
                    case QUIZ_MESSAGE:
                    case QUIZ_CLARIFY:
                        handled = ZodiacApplication.get().isBackground();
                        sound = true;
                        if (!TextUtils.isEmpty(pushRoomMessage.getCustomMessage())) {
                            customMessage = pushRoomMessage.getCustomMessage();
                            NotificationHelper.addQuestion(customMessage);
                        }

                        int chatId = pushRoomMessage.getDataBadge().getChatId();
                        notificationId = chatId;

                        // A zero chat id (0 is the int default when the data carries none) sends
                        // the tap to the splash screen instead of the question view.
                        if (notificationId != 0) {
                            intent = new Intent(this, MainActivity.class).
                                    setAction("com.pellatro.action.ACTION_QUESTION_MESSAGE");
                            intent.putExtra("intent.user.id", pushRoomMessage.getDataBadge().getUserId());
                            intent.putExtra("intent.chat.id", chatId);
                        } else {
                            intent = new Intent(this, SplashActivity.class);
                        }
                        break;
                    // Shows a notification only when data.online_status is "off", and the tap
                    // makes the expert online. The dashboard refresh broadcast is sent in every
                    // case.
                    case UPDATE_DATA:
                        if (json.has("data") &&
                                json.getJSONObject("data").has("online_status") &&
                                json.getJSONObject("data").getString("online_status").equals("off")) {
                            intent = new Intent(this, MainActivity.class).
                                    setAction("com.pellatro.action.ACTION_MAKE_EXPERT_ONLINE");
                            handled = true;
                        }
                        sendBroadcast(new Intent("com.pellatro.action.ACTION_UPDATE_DASHBOARD"));
                        break;
                    // The link becomes the intent data. LINK is excluded from the URI tagging
                    // below so that the link is not overwritten.
                    case LINK:
                        handled = true;
                        intent = new Intent(this, MainActivity.class).
                                setAction(Intent.ACTION_VIEW);

                        if (!TextUtils.isEmpty(pushRoomMessage.getLink())) {
                            intent.setData(Uri.parse(pushRoomMessage.getLink()));
                        }
                        break;
                    case SUPPORT:
                        handled = true;
                        intent = new Intent(this, MainActivity.class).
                                setAction("intent.action.show.support");
                        break;
                    case FREE_READING:
                        intent = new Intent(this, MainActivity.class).
                                setAction("com.pellatro.action.ACTION_FREE_READINGS");
                        handled = true;
                        break;
                    default:
                        handled = true;
                        intent = new Intent(this, SplashActivity.class);
                        break;
                }

                // Example: a COUPON push with push_id 513 gets notificationId 513. A MESSAGE push
                // with push_id 513 and chat_id 88 keeps 88. A push without push_id gets a
                // generated id, which is also stored as the last notification id. Missed and
                // incoming chats keep the fixed id.
                if (notificationId != NOTIFICATION_MISSED_CHAT_ID) {
                    if (pushId != null) {
                        if (type != PushType.PRIVATE_MESSAGE && type != PushType.MESSAGE
                                && type != PushType.QUIZ_CLARIFY && type != PushType.QUIZ_MESSAGE) {
                            notificationId = pushId;
                        }
                    } else {
                        notificationId = NotificationId.getId();
                        SharedPreferenceHelper.setLastNotificationId(ZodiacApplication.get(), notificationId);
                    }
                }
                if (intent != null) {
                    intent.putExtra("intent.push.id", pushId).
                            putExtra("com.pellatro.action.ACTION_FROM_NOTIFICATION", true);
                    intent.putExtra("com.pellatro.extras.EXTRA_PUSH_TYPE", pushType);
                }

                // Only pushes flagged by their case reach NotificationHelper; the others end after
                // the event post below.
                if (handled) {
                    // Intent.filterEquals ignores extras but compares data. Setting the data to
                    // the intent's own URI, which encodes its extras, makes intents that differ
                    // only in extras distinct.
                    if (notificationId != NOTIFICATION_MISSED_CHAT_ID && type != PushType.LINK) {
                        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
                    }

                    if (!TextUtils.isEmpty(pushRoomMessage.getImage())) {
                        NotificationHelper.setBigPictureUrl(pushRoomMessage.getImage());
                    }

                    // Body fallback order: case-specific message, then the aps alert body, then
                    // the plain message. An empty body is passed if all are empty.
                    if (TextUtils.isEmpty(customMessage)) {
                        if (pushRoomMessage.getAps() != null && pushRoomMessage.getAps().getAlert() != null
                                && !TextUtils.isEmpty(pushRoomMessage.getAps().getAlert().getBody())) {
                            customMessage = pushRoomMessage.getAps().getAlert().getBody();
                        } else if (!TextUtils.isEmpty(pushRoomMessage.getMessage())) {
                            customMessage = pushRoomMessage.getMessage();
                        }
                    }

                    // The title comes from the aps alert when present, otherwise it is empty.
                    NotificationHelper.showNotification(
                            pushRoomMessage.getAps() != null && pushRoomMessage.getAps().getAlert() != null ? pushRoomMessage.getAps().getAlert().getTitle() : "",
                            customMessage,
                            notificationId,
                            intent,
                            sound);
                }

                // In the foreground, every non-review push posts this event, whether or not a
                // notification was shown.
                if (!ZodiacApplication.get().isBackground()) {
                    EventBus.getDefault().post(new UpdateNotificationEvent());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each value is written only when its key is present, so values stored earlier survive
     * payloads that lack them.
     */
    private void saveUtmParams(JSONObject json) throws JSONException {
        if (json.has("utm_source")) {
            SharedPreferenceHelper.setUtmSource(ZodiacApplication.get(), json.getString("utm_source"));
        }

        if (json.has("utm_campaign")) {
            SharedPreferenceHelper.setUtmCampaign(ZodiacApplication.get(), json.getString("utm_campaign"));
        }

        if (json.has("experiment_id")) {
            SharedPreferenceHelper.setExperimentId(ZodiacApplication.get(), json.getString("experiment_id"));
        }
    }

    /**
     * With no expert id, the code starts AddReviewActivity directly with the review details. The
     * rating is added only when nonempty and must parse as a float. With an expert id, the chat
     * history opens with the review prompt and the source "callback".
     */
    private void openReviewScreen(CallbackReview review, Integer pushId, String pushType, long expertId) {
        if (expertId == 0) {
            Intent intent = new Intent(this, AddReviewActivity.class);
            intent.putExtra("expert.name", review.getExpertName());
            intent.putExtra("expert_id", expertId);
            intent.putExtra("expert.avatar", review.getExpertAvatar());
            if (!TextUtils.isEmpty(review.getExpertAverageRating())) {
                intent.putExtra("expert.rating", Float.valueOf(review.getExpertAverageRating()));
            }
            intent.putExtra("intent.chat.id", review.getCallbackId());
            intent.putExtra("intent.chat.time", review.getDurationUser());
            intent.putExtra("intent.review.for.callback", true);
            intent.putExtra("intent.push.id", pushId);
            intent.putExtra("com.pellatro.extras.EXTRA_PUSH_TYPE", pushType);
            intent.putExtra("com.pellatro.action.ACTION_FROM_NOTIFICATION", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            ChatHistoryIntentFabric.startWithShowReview(this,
                    expertId,
                    review.getCallbackId(),
                    review.getDurationUser(),
                    "callback",
                    review.getExpertName());
        }
    }

    /**
     * The base class is called first, and the token is logged as received.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        ZLog.log("FCM", "onNewToken: " + token);
        if (!ZodiacApplication.get().isBackground()) {
            // Registration is queued through WorkManager only while the app is in the foreground;
            // a token that arrives in the background is not queued here.
            OneTimeWorkRequest request = new OneTimeWorkRequest
                    .Builder(RegistrationIntentService.class)
                    .setInputData(new Data.Builder().putString(RegistrationIntentService.KEY_TOKEN, token).build())
                    .build();
            WorkManager.getInstance(this).enqueue(request);
        }

        // Runs regardless of foreground state.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
    }
}
