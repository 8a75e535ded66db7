/*
 * Routes each socket callback to one of four outlets: a sticky EventBus event for the chats badge,
 * a broadcast limited to this app's package for the dashboard, a local broadcast for new messages,
 * or an activity started from the stored context. The balance takes a separate path, from the
 * socket's local login and sync broadcasts into the subject. Apart from that subject, no state is
 * kept between callbacks.
 */
package com.pellatro.socket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pellatro.ZodiacApplication;
import com.pellatro.core.socket.SocketService;
import com.pellatro.core.socket.listeners.CoreEventsListener;
import com.pellatro.core.socket.model.AppBrand;
import com.pellatro.core.socket.model.BaseChatMessage;
import com.pellatro.core.socket.model.socket.SocketAction;
import com.pellatro.core.socket.util.ChatConstants;
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric;
import com.pellatro.ui.chats.request.ChatRequestActivity;
import com.pellatro.util.IncomingCallManager;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.EventsV2;
import com.pellatro.util.events.chat.ChatUnreadCountEvent;
import com.pellatro.util.pref.SharedPrefManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * The app-wide listener of the socket's core events, set on SocketCore by ZodiacApplication. An
 * advisor's incoming chat request opens the request screen and a withdrawn one closes it; a room
 * that starts while no chat screen is shown opens the chat; the unread count goes to the chats tab
 * badge; union-brand counts and states go to the advisor dashboard. The balance the socket reports
 * (at login and at every sync) is published on getSubject(), which MainPresenter shows.
 */
public class CoreEventsListenerImpl implements CoreEventsListener {

    private final Context context;
    private final AnalyticsV2 analyticsV2;
    /**
     * The subject is serialized so that emissions from different threads reach subscribers one at
     * a time. As a PublishSubject it does not replay, so a subscriber gets only the balances
     * reported after it subscribes.
     */
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public CoreEventsListenerImpl(Context context, AnalyticsV2 analyticsV2) {
        this.context = context;
        this.analyticsV2 = analyticsV2;
        // The core manager's callbacks carry no balance, so it is read from the socket's broadcasts.
        IntentFilter filter = new IntentFilter(ChatConstants.ACTION_SOCKET_LOGIN);
        filter.addAction(ChatConstants.ACTION_SYNC_USER_INFO);
        // Only broadcasts sent through LocalBroadcastManager in this process reach this receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A login or sync broadcast without a balance emits nothing. The 0f default is
                // never used, because the extra is checked first.
                if (intent.hasExtra(ChatConstants.EXTRA_BALANCE)) {
                    subject.onNext(intent.getFloatExtra(ChatConstants.EXTRA_BALANCE, 0f));
                }
            }
        }, filter);
    }

    /** Emits the balance (a Float) each time the socket reports it. */
    public Observable<Object> getSubject() {
        return subject;
    }

    /** Messages may have come while the socket was down, so the badge is asked for again. */
    @Override
    public void onSocketLogin() {
        SocketService.getInstance().sendEvent(SocketAction.GET_UNREAD_CHATS);
    }

    /** The count belonged to the account that logged out. */
    @Override
    public void onLogout() {
        EventBus.getDefault().postSticky(new ChatUnreadCountEvent(0));
    }

    @Override
    public void onUnreadChatsCountReceived(int count) {
        // The event is sticky, so a badge that subscribes later still gets the latest count, and a
        // later post replaces it.
        EventBus.getDefault().postSticky(new ChatUnreadCountEvent(count));
    }

    @Override
    public void onUnreadQuestionsCount(int count) {
        // All three badge callbacks write the same union badge, so whichever arrives last decides
        // what it shows.
        updateUnionBadge(count);
    }

    @Override
    public void onQuestionCount(int count) {
        // The count is not passed on; the dashboard receives only a signal to refresh.
        updateDashboard();
    }

    @Override
    public void onFreeQuestionCount(int count) {
        updateDashboard();
    }

    @Override
    public void onAdvisorQuestionsCount(int count) {
        updateUnionBadge(count);
    }

    @Override
    public void onQuestionsBadgeUpdate(int value) {
        updateUnionBadge(value);
    }

    /** Opens the request screen as the push path does, with the fee the socket gives. */
    @Override
    public void onChatRequested(long userId, String userName, String userAvatar, String expertAvatar, float fee) {
        // The ring is tracked with the socket as its source before the screen opens.
        analyticsV2.trackEvent(EventsV2.trackChatRing("socket", userId));
        // NEW_TASK lets the screen start from a context that is not an activity. CLEAR_TOP brings
        // an existing request screen forward by clearing what sits above it, instead of stacking
        // another one.
        Intent intent = new Intent(context, ChatRequestActivity.class)
                .setAction("intent.chat.request")
                .putExtra("intent.user.id", userId)
                .putExtra("intent.user.name", userName)
                .putExtra("intent.user.avatar", userAvatar)
                .putExtra("expert.fee", fee)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onChatRequestClosed() {
        // Closing the request is left to IncomingCallManager.callCancelled, the same call used for
        // a cancelled call.
        IncomingCallManager.INSTANCE.callCancelled(context);
    }

    /**
     * A shown chat screen gets the room through its own listener; otherwise the chat is opened on
     * the room.
     */
    @Override
    public void onChatRoomEntered(long userId, String opponentName, int activeChat, String helloMessage, long roomId,
                                  ArrayList<String> servicePrices) {
        // Only a room with activeChat equal to 1 opens the chat; a 0, for example, does nothing
        // here.
        if (activeChat == 1 && !ZodiacApplication.isChatActivityVisible()) {
            ChatHistoryIntentFabric.startWithEnterRoom(context, userId, opponentName, activeChat, roomId, servicePrices);
        }
    }

    /** Tells the main screen, which asks for the unread count again, when no chat screen shows it. */
    @Override
    public void onChatMessageReceived(BaseChatMessage message) {
        if (!ZodiacApplication.isChatActivityVisible()) {
            // Unlike the dashboard broadcasts, this one is sent locally, so its receiver must be
            // registered on LocalBroadcastManager.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.pellatro.action.ACTION_MESSAGE_RECEIVED"));
        }
    }

    @Override
    public void onQuestionRoomEntered(int chatId, long userId, String opponentName, String userAvatar, int activeChat) {
        updateDashboard();
    }

    /** The brands the advisor works for, as the server lists them. */
    @Override
    public void onSocketStateChecked(List<AppBrand> brands) {
        // The brands are saved before the refresh signal, so the dashboard reads the new list.
        new SharedPrefManager(context).saveBrands(brands);
        updateDashboard();
    }

    @Override
    public void onBrandStateChanged(AppBrand brand, int state) {
        updateDashboard();
    }

    private void updateDashboard() {
        // setPackage keeps the broadcast inside this app. Its receivers register with a context,
        // not with LocalBroadcastManager.
        context.sendBroadcast(new Intent("com.pellatro.action.ACTION_UPDATE_DASHBOARD").setPackage(context.getPackageName()));
    }

    private void updateUnionBadge(int count) {
        context.sendBroadcast(new Intent("com.pellatro.action.ACTION_UPDATE_DASHBOARD_BADGE")
                .setPackage(context.getPackageName())
                .putExtra("com.pellatro.extras.EXTRA_UNION_TAB_BADGE", count));
    }
}
