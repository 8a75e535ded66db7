/*
 * Translates core socket events (login, chat requests, question counters and brand state) into
 * calls on a CoreEventsListener, after EventsManager.processEvent has matched the action against
 * getActions() and found a listener. Several actions share names with ChatEventsManager but map to
 * different callbacks or arguments here; for example, ACTION_CHAT_ENTER_ROOM passes no expert fee.
 * Some cases call back only when a key is present, while others use Bundle defaults. Brand names
 * are resolved by scanning AppBrand.values() and comparing each getName().
 */
package com.pellatro.core.socket.common.managers;

import com.pellatro.core.socket.common.EventsManager;
import com.pellatro.core.socket.common.SocketEvent;
import com.pellatro.core.socket.listeners.CoreEventsListener;
import com.pellatro.core.socket.model.AppBrand;
import com.pellatro.core.socket.model.BaseChatMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Менеджер основных событий сокета.
 */

public class CoreEventsManager extends EventsManager {

    /**************************************************************************
     * PROTECTED
     *************************************************************************/
    @Override
    protected void process(SocketEvent event) {
        // The cast assumes a CoreEventsListener was set. The listener is non-null because
        // acceptEvent checked it before process runs.
        CoreEventsListener listener = (CoreEventsListener) getListener();
        switch (event.action) {
            case "com.zalrodex.actions.ACTION_SOCKET_LOGIN":
                listener.onSocketLogin();
                break;
            case "com.zalrodex.actions.ACTION_CHAT_REQUEST":
                // The expert fee is a float; missing numeric extras become 0 and missing strings
                // become null.
                listener.onChatRequested(
                        event.params.getLong("com.zalrodex.extras.EXTRA_USER_ID"),
                        event.params.getString("com.zalrodex.extras.EXTRA_USER_NAME"),
                        event.params.getString("com.zalrodex.extras.EXTRA_USER_AVATAR"),
                        event.params.getString("com.zalrodex.extras.EXTRA_EXPERT_AVATAR"),
                        event.params.getFloat("com.zalrodex.extras.EXTRA_EXPERT_FEE")
                );
                break;
            case "com.zalrodex.actions.ACTION_CHAT_REQUEST_CLOSE":
                listener.onChatRequestClosed();
                break;
            case "com.zalrodex.actions.ACTION_CHAT_ENTER_ROOM":
                // This is the same action as in ChatEventsManager, but without EXTRA_EXPERT_FEE;
                // missing extras fall back to Bundle defaults.
                listener.onChatRoomEntered(
                        event.params.getLong("com.zalrodex.extras.EXTRA_USER_ID"),
                        event.params.getString("com.zalrodex.extras.EXTRA_OPPONENT_NAME"),
                        event.params.getInt("com.zalrodex.extras.EXTRA_ACTIVE_CHAT"),
                        event.params.getString("com.zalrodex.extras.EXTRA_HELLO_MESSAGE"),
                        event.params.getLong("com.zalrodex.extras.EXTRA_ROOM_ID"),
                        event.params.getStringArrayList("com.zalrodex.extras.PRODUCTS")
                );
                break;
            case "com.zalrodex.actions.ACTION_LOGOUT":
                listener.onLogout();
                break;
            case "com.zalrodex.actions.ACTION_UNREAD_CHATS":
                listener.onUnreadChatsCountReceived(
                        event.params.getInt("com.zalrodex.extras.EXTRA_UNREAD_COUNT")
                );
                break;
            case "com.zalrodex.actions.ACTION_QUESTION_ENTER_ROOM":
                // EXTRA_CHAT_ID is read as an int while EXTRA_USER_ID is a long, and both default
                // to 0 when absent.
                listener.onQuestionRoomEntered(
                        event.params.getInt("com.zalrodex.extras.EXTRA_CHAT_ID"),
                        event.params.getLong("com.zalrodex.extras.EXTRA_USER_ID"),
                        event.params.getString("com.zalrodex.extras.EXTRA_OPPONENT_NAME"),
                        event.params.getString("com.zalrodex.extras.EXTRA_USER_AVATAR"),
                        event.params.getInt("com.zalrodex.extras.EXTRA_ACTIVE_CHAT")
                );
                break;
            case "com.zalrodex.actions.ACTION_SYNC_USER_INFO":
                // Bundle.get returns null for an absent key, so the question count is reported
                // only when the sync event carries one. A sync without it produces no callback at
                // all here.
                if (event.params.get("com.zalrodex.extras.EXTRA_QUESTION_COUNT") != null) {
                    listener.onQuestionCount(
                            event.params.getInt("com.zalrodex.extras.EXTRA_QUESTION_COUNT")
                    );
                }
                break;
            case "com.zalrodex.actions.ACTION_QUESTION_CREATED":
                // The two counters are checked and reported independently, total first, so an
                // event may update either, both or neither.
                if (event.params.get("com.zalrodex.extras.EXTRA_QUESTION_COUNT") != null) {
                    listener.onQuestionCount(
                            event.params.getInt("com.zalrodex.extras.EXTRA_QUESTION_COUNT")
                    );
                }
                if (event.params.get("com.zalrodex.extras.EXTRA_FREE_QUESTION_COUNT") != null) {
                    listener.onFreeQuestionCount(
                            event.params.getInt("com.zalrodex.extras.EXTRA_FREE_QUESTION_COUNT")
                    );
                }
                break;
            case "com.zalrodex.actions.ACTION_QUESTION_COUNT":
                // Unlike the two cases above, both callbacks always fire here, and a missing key
                // is reported as 0.
                listener.onQuestionCount(event.params.getInt("com.zalrodex.extras.EXTRA_QUESTION_COUNT"));
                listener.onFreeQuestionCount(event.params.getInt("com.zalrodex.extras.EXTRA_FREE_QUESTION_COUNT"));
                break;
            case "com.zalrodex.actions.ACTION_UNREAD_QUESTIONS_COUNT":
                listener.onUnreadQuestionsCount(
                        event.params.getInt("com.zalrodex.extras.EXTRA_QUESTION_COUNT")
                );
                break;
            case "com.zalrodex.actions.ACTION_GET_STATE":
                // The listener is called only when the brands key is present. A present key
                // holding null still calls back, with an empty list.
                if (event.params != null
                        && event.params.containsKey("com.zalrodex.extras.EXTRA_BRANDS")) {

                    String[] brands = event.params.getStringArray("com.zalrodex.extras.EXTRA_BRANDS");
                    List<AppBrand> result = new ArrayList<>();
                    if (brands != null) {
                        List<String> brandList = Arrays.asList(brands);
                        // Iterating AppBrand.values() rather than the received array keeps the
                        // result in enum order, drops names that match no brand and adds each
                        // brand once even if its name repeats. For example, a received array that
                        // lists one brand's name twice plus an unknown name yields a one-element
                        // list.
                        for (AppBrand brand : AppBrand.values()) {
                            if (brandList.contains(brand.getName())) {
                                result.add(brand);
                            }
                        }
                    }

                    listener.onSocketStateChecked(result);
                }

                break;
            case "com.zalrodex.actions.ACTION_QUESTION_ERROR":
                // getInt returns 0 for a missing key, so only an explicit -1 suppresses the
                // callback; an event without EXTRA_UNION_STATE reports UNION with state 0.
                int state = event.params.getInt("com.zalrodex.extras.EXTRA_UNION_STATE");
                if (state != -1) {
                    listener.onBrandStateChanged(AppBrand.UNION, state);
                }
                break;
            case "com.zalrodex.actions.ACTION_ADVISOR_QUESTIONS_COUNT":
                listener.onAdvisorQuestionsCount(
                        event.params.getInt("com.zalrodex.extras.EXTRA_QUESTION_COUNT")
                );
                break;
            case "com.zalrodex.actions.ACTION_CHANGE_BRAND":
                // EXTRA_BRAND must be present, because brand.equals is called on it and a null
                // name throws NullPointerException. A name that matches no AppBrand leaves
                // appBrand null, and no callback is made.
                String brand = event.params.getString("com.zalrodex.extras.EXTRA_BRAND");
                AppBrand appBrand = null;
                for (AppBrand item : AppBrand.values()) {
                    if (brand.equals(item.getName())) {
                        appBrand = item;
                        break;
                    }
                }
                if (appBrand != null) {
                    listener.onBrandStateChanged(
                            appBrand,
                            event.params.getInt("com.zalrodex.extras.EXTRA_BRAND_STATE")
                    );
                }
                break;
            case "com.zalrodex.actions.ACTION_QUESTION_BADGE_UPDATE":
                listener.onQuestionsBadgeUpdate(event.params.getInt("com.zalrodex.extras.EXTRA_BADGE"));
                break;
            case "com.zalrodex.actions.ACTION_CHAT_MESSAGE":
                // The cast here is to BaseChatMessage, rather than the HistoryMessage that
                // ChatEventsManager uses for the same action.
                listener.onChatMessageReceived(
                        (BaseChatMessage) event.params.getSerializable("com.zalrodex.extras.EXTRA_CHAT_MESSAGE"));
                break;
            default:
                break;
        }
    }

    /**************************************************************************
     * PUBLIC
     *************************************************************************/
    @Override
    public Set<String> getActions() {
        // The set is built anew on each call, and acceptEvent consults it for every incoming
        // event, so an action must appear here for its case in process to run.
        return new HashSet<>(Arrays.asList(
                "com.zalrodex.actions.ACTION_SOCKET_LOGIN",
                "com.zalrodex.actions.ACTION_CHAT_REQUEST",
                "com.zalrodex.actions.ACTION_CHAT_REQUEST_CLOSE",
                "com.zalrodex.actions.ACTION_CHAT_ENTER_ROOM",
                "com.zalrodex.actions.ACTION_LOGOUT",
                "com.zalrodex.actions.ACTION_UNREAD_CHATS",
                "com.zalrodex.actions.ACTION_QUESTION_ENTER_ROOM",
                "com.zalrodex.actions.ACTION_SYNC_USER_INFO",
                "com.zalrodex.actions.ACTION_QUESTION_CREATED",
                "com.zalrodex.actions.ACTION_QUESTION_COUNT",
                "com.zalrodex.actions.ACTION_UNREAD_QUESTIONS_COUNT",
                "com.zalrodex.actions.ACTION_GET_STATE",
                "com.zalrodex.actions.ACTION_QUESTION_ERROR",
                "com.zalrodex.actions.ACTION_ADVISOR_QUESTIONS_COUNT",
                "com.zalrodex.actions.ACTION_CHANGE_BRAND",
                "com.zalrodex.actions.ACTION_QUESTION_BADGE_UPDATE",
                "com.zalrodex.actions.ACTION_CHAT_MESSAGE"
        ));
    }

}
