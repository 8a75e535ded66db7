/*
 * Translates chat socket events into calls on a ChatEventsListener. EventsManager.processEvent
 * first checks the action against getActions() and checks that a listener is set. Then process
 * casts the listener and switches on the action, reading typed extras from the event Bundle and
 * passing them as callback arguments. Most cases read params without a null check, so those
 * actions require a Bundle. Absent keys fall back to Bundle defaults (0, 0f, false or null).
 * Serializable extras are cast to raw ArrayList, HashMap or HistoryMessage without checking their
 * elements.
 */
package com.pellatro.core.socket.common.managers;

import android.content.Intent;
import android.os.Bundle;

import com.pellatro.core.socket.common.EventsManager;
import com.pellatro.core.socket.common.SocketEvent;
import com.pellatro.core.socket.listeners.ChatEventsListener;
import com.pellatro.core.socket.model.HistoryMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Менеджер событий чата.
 */
public class ChatEventsManager extends EventsManager {

    /**************************************************************************
     * PROTECTED
     *************************************************************************/
    @Override
    protected void process(SocketEvent event) {
        // The cast assumes the listener set on this manager is a ChatEventsListener, and any other
        // EventsListener throws ClassCastException here. The listener is non-null because
        // acceptEvent already checked it.
        ChatEventsListener listener = (ChatEventsListener) getListener();
        switch (event.action) {
            case "com.zalrodex.actions.ACTION_CHAT_ENTER_ROOM":
                // Missing extras arrive as Bundle defaults: for example, an event with only
                // EXTRA_USER_ID set gives onChatRoomEntered(id, null, 0, null, 0f, 0L, null).
                listener.onChatRoomEntered(
                        event.params.getLong("com.zalrodex.extras.EXTRA_USER_ID"),
                        event.params.getString("com.zalrodex.extras.EXTRA_OPPONENT_NAME"),
                        event.params.getInt("com.zalrodex.extras.EXTRA_ACTIVE_CHAT"),
                        event.params.getString("com.zalrodex.extras.EXTRA_HELLO_MESSAGE"),
                        event.params.getFloat("com.zalrodex.extras.EXTRA_EXPERT_FEE"),
                        event.params.getLong("com.zalrodex.extras.EXTRA_ROOM_ID"),
                        event.params.getStringArrayList("com.zalrodex.extras.PRODUCTS")
                );
                break;
            case "com.zalrodex.actions.ACTION_LOGOUT":
                listener.onLogout();
                break;
            case "com.zalrodex.actions.ACTION_CHAT_CONNECTED":
                listener.onChatConnected();
                break;
            case "com.zalrodex.actions.ACTION_CHAT_DISCONNECTED":
                listener.onChatDisconnected();
                break;
            case "com.zalrodex.actions.ACTION_CHAT_LOGIN":
                // EXTRA_CHAT_ID is read as an int, and a missing key passes 0 rather than skipping
                // the callback.
                listener.onChatLogin(
                        event.params.getInt("com.zalrodex.extras.EXTRA_CHAT_ID")
                );
                break;
            case "com.zalrodex.actions.ACTION_ADVISOR_STATUS":
                // The status is an int code passed through unchanged, and its values are not
                // interpreted here.
                listener.onAdvisorStatusReceived(
                        event.params.getInt("com.zalrodex.extras.EXTRA_ADVISOR_STATUS")
                );
                break;
            case "com.zalrodex.actions.ACTION_CALLBACK_REVIEW":
                // Both ids are longs, and if either key is missing the callback still fires with
                // 0L for it.
                listener.onCallbackReviewReceived(
                        event.params.getLong("com.zalrodex.extras.EXTRA_CALLBACK_ID"),
                        event.params.getLong("com.zalrodex.extras.EXTRA_ADVISOR_ID")
                );
                break;
            case "com.zalrodex.actions.ACTION_SYNC_USER_INFO":
                // The balance arrives as a float, and a missing EXTRA_BALANCE gives 0f.
                listener.onSyncUserInfoReceived(
                        event.params.getFloat("com.zalrodex.extras.EXTRA_BALANCE")
                );
                break;
            case "com.zalrodex.actions.ACTION_CHAT_MESSAGE_READ":
                // EXTRA_MESSAGE_ID is an int here and in ACTION_MESSAGE_CREATED, unlike the string
                // MID used for delivery.
                listener.onChatMessageRead(
                        event.params.getInt("com.zalrodex.extras.EXTRA_MESSAGE_ID")
                );
                break;
            case "com.zalrodex.actions.ACTION_EXPERT_UNREACH":
                // The serializable list is handed over with a raw cast, so its element type is not
                // checked here; a missing key passes null.
                listener.onExpertUnreached((ArrayList) event.params.getSerializable("com.zalrodex.extras.EXTRA_AVAILABLE_EXPERTS"));
                break;
            case "com.zalrodex.actions.ACTION_GET_STATE":
                listener.onSocketStateChecked();
                break;
            case "com.zalrodex.actions.ACTION_CHAT_FUNC_ACTIONS":
                // Unlike most cases, this one tolerates a null Bundle and does nothing then.
                // Expert info and coupons travel as two separate Intents inside the Bundle, each
                // checked on its own, so either callback can fire without the other. When both are
                // present, onExpertInfoReceived runs first.
                if (event.params != null) {
                    // The nested Intent is stored under the action string itself as its key, not
                    // under an extras key.
                    Intent extraIntent = event.params.getParcelable("com.zalrodex.actions.ACTION_CHAT_FUNC_ACTIONS");
                    if (extraIntent != null && extraIntent.getExtras() != null) {
                        Bundle extras = extraIntent.getExtras();
                        listener.onExpertInfoReceived(
                                extras.getString("com.zalrodex.extras.EXTRA_OPPONENT_NAME"),
                                extras.getInt("com.zalrodex.extras.EXTRA_CALL_ENABLED"),
                                extras.getInt("com.zalrodex.extras.EXTRA_CHAT_ENABLED"),
                                extras.getFloat("com.zalrodex.extras.EXTRA_CALL_FEE"),
                                extras.getFloat("com.zalrodex.extras.EXTRA_CHAT_FEE"),
                                extras.getInt("com.zalrodex.extras.EXTRA_ADVISOR_STATUS"),
                                extras.getFloat("com.zalrodex.extras.EXTRA_CALL_DISCOUNT"),
                                extras.getFloat("com.zalrodex.extras.EXTRA_CHAT_DISCOUNT"),
                                extras.getInt("com.zalrodex.extras.EXTRA_DISCOUNT_PERCENT"),
                                extras.getBoolean("com.zalrodex.extras.EXTRA_COUPONS_ENABLED")
                        );
                    }
                    // The coupons Intent is looked up under the coupons action string as a key
                    // inside this same event's Bundle.
                    extraIntent = event.params.getParcelable("com.zalrodex.actions.ACTION_CHAT_COUPONS");
                    if (extraIntent != null && extraIntent.getExtras() != null) {
                        listener.onCouponsReceived((ArrayList) extraIntent.getExtras().getSerializable("com.zalrodex.extras.EXTRA_COUPONS"));
                    }
                }
                break;
            case "com.zalrodex.actions.ACTION_PRIVATE_MESSAGES":
                listener.onPrivateMessagesReceived((ArrayList) event.params.getSerializable("com.zalrodex.extras.EXTRA_PRIVATE_MESSAGES"));
                break;
            case "com.zalrodex.actions.ACTION_OFFLINE_SESSION_END":
                listener.onOfflineSessionEnded();
                break;
            case "com.zalrodex.actions.ACTION_OFFLINE_SESSION_START":
                // A missing EXTRA_TIMEOUT passes 0L.
                listener.onOfflineSessionStarted(
                        event.params.getLong("com.zalrodex.extras.EXTRA_TIMEOUT")
                );
                break;
            case "com.zalrodex.actions.ACTION_CHAT_TIPS":
                // getIntArray returns null when the key is absent, and that null is passed on as
                // is.
                listener.onTipsReceived(event.params.getIntArray("com.zalrodex.extras.EXTRA_TIPS"));
                break;
            case "com.zalrodex.actions.ACTION_CHAT_BUTTON":
                // The params map is optional: containsKey guards it so an absent map becomes an
                // explicit null, while a missing EXTRA_TIMEOUT becomes 0L.
                listener.onChatButtonEvent(
                        event.params.getString("com.zalrodex.extras.EXTRA_TITLE"),
                        event.params.getString("com.zalrodex.extras.EXTRA_ACTION"),
                        event.params.getLong("com.zalrodex.extras.EXTRA_TIMEOUT"),
                        event.params.containsKey("com.zalrodex.extras.EXTRA_PARAMS_MAP")
                                ? (HashMap) event.params.getSerializable("com.zalrodex.extras.EXTRA_PARAMS_MAP")
                                : null
                );
                break;
            case "com.zalrodex.actions.ACTION_USER_MESSAGES":
                listener.onUserMessagesReceived(
                        (ArrayList) event.params.getSerializable("com.zalrodex.extras.EXTRA_USER_MESSAGES")
                );
                break;
            case "com.zalrodex.actions.ACTION_SERVICE_PRODUCTS":
                listener.onServiceProductsReceived(
                        (ArrayList) event.params.getSerializable("com.zalrodex.extras.EXTRA_SERVICE_PRODUCTS")
                );
                break;
            case "com.zalrodex.actions.ACTION_MESSAGE_DELIVERED":
                // Delivery is reported by the message's string MID, while onMessageCreated below
                // passes the int id together with that MID.
                listener.onMessageDelivered(
                        event.params.getString("com.zalrodex.extras.EXTRA_MESSAGE_MID")
                );
                break;
            case "com.zalrodex.actions.ACTION_READ_STATUS":
                listener.onReadStatusReceived();
                break;
            case "com.zalrodex.actions.ACTION_WRITE_STATUS":
                listener.onWriteStatusReceived();
                break;
            case "com.zalrodex.actions.ACTION_MESSAGE_CREATED":
                // The numeric id and the string MID of the created message are both read from the
                // same Bundle and passed in one call.
                listener.onMessageCreated(event.params.getInt("com.zalrodex.extras.EXTRA_MESSAGE_ID"),
                        event.params.getString("com.zalrodex.extras.EXTRA_MESSAGE_MID"));
                break;
            case "com.zalrodex.actions.ACTION_CHAT_MESSAGE":
                // Casts to HistoryMessage; a missing extra yields null and another stored type
                // throws ClassCastException.
                listener.onChatMessageReceived(
                        (HistoryMessage) event.params.getSerializable("com.zalrodex.extras.EXTRA_CHAT_MESSAGE"));
                break;
            case "com.zalrodex.actions.ACTION_CHAT_LOGOUT":
                listener.onChatLogout();
                break;
            case "com.zalrodex.actions.ACTION_CHAT_END":
                // Absent flags default to false and an absent EXTRA_ROOM_TIMER to 0L, so a bare
                // end event reports no review, no message and a zero timer.
                listener.onChatEnded(
                        event.params.getBoolean("com.zalrodex.extras.EXTRA_SHOW_REVIEW"),
                        event.params.getBoolean("com.zalrodex.extras.EXTRA_SEND_MESSAGE"),
                        event.params.getLong("com.zalrodex.extras.EXTRA_ROOM_TIMER")
                );
                break;
            case "com.zalrodex.actions.ACTION_TIMER_CORRECT":
                // The timer and room cases all read the same EXTRA_TIME key, and its meaning
                // depends on the action.
                listener.onTimerCorrected(event.params.getLong("com.zalrodex.extras.EXTRA_TIME"));
                break;
            case "com.zalrodex.actions.ACTION_ROOM_START":
                listener.onRoomStarted(event.params.getLong("com.zalrodex.extras.EXTRA_TIME"));
                break;
            case "com.zalrodex.actions.ACTION_ROOM_STOP":
                listener.onRoomStopped();
                break;
            case "com.zalrodex.actions.ACTION_ROOM_UNPAUSED":
                listener.onRoomUnpaused(event.params.getLong("com.zalrodex.extras.EXTRA_TIME"));
                break;
            case "com.zalrodex.actions.ACTION_ROOM_PAUSED":
                listener.onRoomPaused();
                break;
            case "com.zalrodex.actions.ACTION_TIMER_START":
                listener.onTimerStarted();
                break;
            case "com.zalrodex.actions.ACTION_ROOM_LOGIN":
                listener.onRoomLogin();
                break;
            case "com.zalrodex.actions.ACTION_ALL_IN_ROOM":
                listener.onAllInRoom();
                break;
            case "com.zalrodex.actions.ACTION_CHAT_DECLINED":
                listener.onChatDeclined();
                break;
            case "com.zalrodex.actions.ACTION_CHAT_HISTORY":
                listener.onHistoryReceived((ArrayList) event.params.getSerializable("com.zalrodex.extras.EXTRA_HISTORY_LIST"));
                break;
            case "com.zalrodex.actions.ACTION_CALLBACK_SUCCESS":
                // This case uses EXTRA_USER_ID, but ACTION_ADD_BALANCE uses EXTRA_ADVISOR_ID; each
                // defaults to 0L when absent.
                listener.onCallbackSuccess(
                        event.params.getLong("com.zalrodex.extras.EXTRA_USER_ID")
                );
                break;
            case "com.zalrodex.actions.ACTION_ADD_BALANCE":
                listener.onAddBalanceReceived(
                        event.params.getLong("com.zalrodex.extras.EXTRA_ADVISOR_ID")
                );
                break;
            case "com.zalrodex.actions.ACTION_SHOW_REPORT_BUTTON":
                listener.showReportButton();
                break;
            case "com.zalrodex.actions.ACTION_SHOW_REPORT_VIEW":
                // The title is a string extra and is null when absent.
                listener.showReportView(
                        event.params.getString("com.zalrodex.extras.EXTRA_REPORT_MESSAGE_TITLE")
                );
                break;
            // Any accepted action without a case above is ignored silently.
            default:
                break;
        }
    }

    /**************************************************************************
     * PUBLIC
     *************************************************************************/
    @Override
    public Set<String> getActions() {
        // A fresh HashSet is built on every call, and acceptEvent calls this once per incoming
        // event. This set must list every action that process should handle, since unlisted
        // actions never reach the switch.
        return new HashSet<>(Arrays.asList(
                "com.zalrodex.actions.ACTION_CHAT_ENTER_ROOM",
                "com.zalrodex.actions.ACTION_LOGOUT",
                "com.zalrodex.actions.ACTION_CHAT_CONNECTED",
                "com.zalrodex.actions.ACTION_CHAT_DISCONNECTED",
                "com.zalrodex.actions.ACTION_CHAT_LOGIN",
                "com.zalrodex.actions.ACTION_ADVISOR_STATUS",
                "com.zalrodex.actions.ACTION_CALLBACK_REVIEW",
                "com.zalrodex.actions.ACTION_SYNC_USER_INFO",
                "com.zalrodex.actions.ACTION_CHAT_MESSAGE_READ",
                "com.zalrodex.actions.ACTION_EXPERT_UNREACH",
                "com.zalrodex.actions.ACTION_GET_STATE",
                "com.zalrodex.actions.ACTION_CHAT_FUNC_ACTIONS",
                "com.zalrodex.actions.ACTION_CHAT_COUPONS",
                "com.zalrodex.actions.ACTION_PRIVATE_MESSAGES",
                "com.zalrodex.actions.ACTION_OFFLINE_SESSION_END",
                "com.zalrodex.actions.ACTION_OFFLINE_SESSION_START",
                "com.zalrodex.actions.ACTION_CHAT_TIPS",
                "com.zalrodex.actions.ACTION_CHAT_BUTTON",
                "com.zalrodex.actions.ACTION_USER_MESSAGES",
                "com.zalrodex.actions.ACTION_SERVICE_PRODUCTS",
                "com.zalrodex.actions.ACTION_MESSAGE_DELIVERED",
                "com.zalrodex.actions.ACTION_READ_STATUS",
                "com.zalrodex.actions.ACTION_WRITE_STATUS",
                "com.zalrodex.actions.ACTION_MESSAGE_CREATED",
                "com.zalrodex.actions.ACTION_CHAT_MESSAGE",
                "com.zalrodex.actions.ACTION_CHAT_LOGOUT",
                "com.zalrodex.actions.ACTION_CHAT_END",
                "com.zalrodex.actions.ACTION_TIMER_CORRECT",
                "com.zalrodex.actions.ACTION_ROOM_START",
                "com.zalrodex.actions.ACTION_ROOM_STOP",
                "com.zalrodex.actions.ACTION_ROOM_UNPAUSED",
                "com.zalrodex.actions.ACTION_ROOM_PAUSED",
                "com.zalrodex.actions.ACTION_TIMER_START",
                "com.zalrodex.actions.ACTION_ROOM_LOGIN",
                "com.zalrodex.actions.ACTION_ALL_IN_ROOM",
                "com.zalrodex.actions.ACTION_CHAT_DECLINED",
                "com.zalrodex.actions.ACTION_CHAT_HISTORY",
                "com.zalrodex.actions.ACTION_CALLBACK_SUCCESS",
                "com.zalrodex.actions.ACTION_ADD_BALANCE",
                "com.zalrodex.actions.ACTION_SHOW_REPORT_BUTTON",
                "com.zalrodex.actions.ACTION_SHOW_REPORT_VIEW"
        ));
    }
}
