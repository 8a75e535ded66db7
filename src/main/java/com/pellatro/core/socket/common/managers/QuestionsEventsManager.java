/*
 * Turns question-chat socket events into typed calls on a QuestionsEventListener. getActions lists
 * the 21 action strings this manager handles. For a single SocketEvent, process switches on its
 * action, reads that action's extras from event.params and passes them as arguments to the
 * matching listener method. The class stores nothing itself: on every call it fetches the listener
 * through the inherited getListener, so each event is handled on its own.
 */
package com.pellatro.core.socket.common.managers;

import com.pellatro.core.socket.common.EventsManager;
import com.pellatro.core.socket.common.SocketEvent;
import com.pellatro.core.socket.listeners.QuestionsEventListener;
import com.pellatro.core.socket.model.questions.BaseQuestionMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class QuestionsEventsManager extends EventsManager {


    /**
     * Builds a new HashSet on every call, so a caller that changes the returned set does not
     * affect later calls. Every string here has a case in process and every case has a string
     * here, so adding an action means editing both places.
     */
    @Override
    public Set<String> getActions() {
        return new HashSet<>(Arrays.asList(
                "com.zalrodex.actions.ACTION_QUESTIONS_CHAT_LOGIN",
                "com.zalrodex.actions.ACTION_SHOW_POPUP",
                "com.zalrodex.actions.ACTION_QUESTIONS_HISTORY",
                "com.zalrodex.actions.ACTION_QUESTION_CREATED",
                "com.zalrodex.actions.ACTION_QUESTION_ENTER_ROOM",
                "com.zalrodex.actions.ACTION_GET_STATE",
                "com.zalrodex.actions.ACTION_QUESTION_CHAT_END",
                "com.zalrodex.actions.ACTION_QUESTION_MESSAGE",
                "com.zalrodex.actions.ACTION_QUESTION_SHOW_BUY_BUTTON",
                "com.zalrodex.actions.ACTION_QUESTION_MESSAGE_READ",
                "com.zalrodex.actions.ACTION_QUESTION_WRITE_STATUS",
                "com.zalrodex.actions.ACTION_QUESTION_ENABLED",
                "com.zalrodex.actions.ACTION_QUESTION_ACTION",
                "com.zalrodex.actions.ACTION_LOGOUT",
                "com.zalrodex.actions.ACTION_QUESTION_ERROR",
                "com.zalrodex.actions.ACTION_OPEN_PROFILE",
                "com.zalrodex.actions.ACTION_QUESTION_CLARIFY",
                "com.zalrodex.actions.ACTION_USER_MERGED",
                "com.zalrodex.actions.ACTION_QUESTION_MESSAGE_CANCELED",
                "com.zalrodex.actions.ACTION_SHOW_SUBSCRIPTIONS_POPUP",
                "com.zalrodex.actions.ACTION_SUBSCRIPTION_CHANGED"
        ));
    }

    @Override
    protected void process(SocketEvent event) {
        // The cast throws ClassCastException if the listener held by EventsManager does not
        // implement QuestionsEventListener. Every case below uses the result.
        QuestionsEventListener listener = (QuestionsEventListener) getListener();
        // A switch on a String throws NullPointerException when event.action is null. An action
        // that matches no case is silently ignored.
        switch (event.action) {
            case "com.zalrodex.actions.ACTION_QUESTIONS_CHAT_LOGIN": {
                int chatId = event.params.getInt("com.zalrodex.extras.EXTRA_CHAT_ID");
                long userId = event.params.getLong("com.zalrodex.extras.EXTRA_USER_ID");
                String opponentName = event.params.getString("com.zalrodex.extras.EXTRA_OPPONENT_NAME");
                String userAvatar = event.params.getString("com.zalrodex.extras.EXTRA_USER_AVATAR");
                // The subscription flag first arrives here with the login.
                // ACTION_SUBSCRIPTION_CHANGED can update it later through onSubscriptionChanged.
                boolean isSubscribed = event.params.getBoolean("com.zalrodex.extras.EXTRA_IS_SUBSCRIBED");

                listener.onChatLogin(chatId, userId, opponentName, userAvatar, isSubscribed);
                break;
            }
            case "com.zalrodex.actions.ACTION_SHOW_POPUP": {
                String title = event.params.getString("com.zalrodex.extras.EXTRA_POPUP_TITLE");
                String content = event.params.getString("com.zalrodex.extras.EXTRA_POPUP_CONTENT");
                String buttonTitle = event.params.getString("com.zalrodex.extras.EXTRA_POPUP_BUTTON_TITLE");
                listener.onShowPopup(title, content, buttonTitle);
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTIONS_HISTORY": {
                // The count is a separate extra with an explicit fallback of 0, not the size of
                // the list read next. The two values are passed on independently.
                int count = event.params.getInt("com.zalrodex.extras.EXTRA_COUNT", 0);
                // This is an unchecked cast, so the stored value must be an ArrayList. Any other
                // List type throws ClassCastException here, while wrong element types fail only
                // when the listener reads an element.
                ArrayList<BaseQuestionMessage> history = (ArrayList<BaseQuestionMessage>) event.params.getSerializable("com.zalrodex.extras.EXTRA_HISTORY_LIST");
                int[] hiddenMessages = event.params.getIntArray("com.zalrodex.extras.EXTRA_HIDDEN_MESSAGES");
                listener.onHistoryReceived(count, history, hiddenMessages);
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTION_CREATED": {
                // The string mid and the int id are separate extras, and both go to
                // onQuestionCreated. Paid status comes before closed status, matching that
                // method's parameter order.
                String messageMid = event.params.getString("com.zalrodex.extras.EXTRA_MESSAGE_MID");
                int messageId = event.params.getInt("com.zalrodex.extras.EXTRA_MESSAGE_ID");
                int questionId = event.params.getInt("com.zalrodex.extras.EXTRA_QUESTION_ID");
                int paidStatus = event.params.getInt("com.zalrodex.extras.EXTRA_PAID_STATUS");
                int closedStatus = event.params.getInt("com.zalrodex.extras.EXTRA_CLOSED_STATUS");
                int contentType = event.params.getInt("com.zalrodex.extras.EXTRA_CONTENT_TYPE");
                boolean isFreeQuestion = event.params.getBoolean("com.zalrodex.extras.EXTRA_FREE_QUESTION");
                long timestamp = event.params.getLong("com.zalrodex.extras.EXTRA_TIMESTAMP");
                listener.onQuestionCreated(messageMid, messageId, questionId, paidStatus, closedStatus, contentType, isFreeQuestion, timestamp);
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTION_ENTER_ROOM": {
                String opponentName = event.params.getString("com.zalrodex.extras.EXTRA_OPPONENT_NAME");
                String userAvatar = event.params.getString("com.zalrodex.extras.EXTRA_USER_AVATAR");
                listener.onRoomEntered(opponentName, userAvatar);
                break;
            }
            // This action, ACTION_QUESTION_SHOW_BUY_BUTTON, ACTION_QUESTION_WRITE_STATUS,
            // ACTION_LOGOUT and ACTION_OPEN_PROFILE read no extras; the listener call alone
            // carries the event.
            case "com.zalrodex.actions.ACTION_GET_STATE": {
                listener.onSocketStateChecked();
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTION_CHAT_END": {
                // Uses EXTRA_END_CHAT_FLAG, a different key from the EXTRA_END_CHAT int that
                // ACTION_QUESTION_ERROR reads.
                int endChatFlag = event.params.getInt("com.zalrodex.extras.EXTRA_END_CHAT_FLAG");
                listener.onQuestionChatEnd(endChatFlag);
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTION_MESSAGE": {
                // EXTRA_QUESTION_MESSAGE holds a serialized BaseQuestionMessage here and in
                // ACTION_QUESTION_ENABLED, but a String in ACTION_QUESTION_ACTION and
                // ACTION_QUESTION_CLARIFY. The value type under that key therefore depends on the
                // action.
                BaseQuestionMessage question = (BaseQuestionMessage) event.params.getSerializable("com.zalrodex.extras.EXTRA_QUESTION_MESSAGE");
                listener.onQuestionMessageReceived(question);
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTION_SHOW_BUY_BUTTON": {
                listener.showBuyButton();
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTION_MESSAGE_READ": {
                // Reads the message id with no explicit fallback, unlike
                // ACTION_QUESTION_MESSAGE_CANCELED below, which passes 0.
                int messageId = event.params.getInt("com.zalrodex.extras.EXTRA_MESSAGE_ID");
                listener.onQuestionMessageRead(messageId);
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTION_WRITE_STATUS": {
                listener.onWriteStatus();
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTION_ENABLED": {
                BaseQuestionMessage question = (BaseQuestionMessage) event.params.getSerializable("com.zalrodex.extras.EXTRA_QUESTION_MESSAGE");
                listener.onQuestionEnabled(question);
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTION_ACTION": {
                // Closed status is read before paid status, and they are passed in that order to
                // onQuestionAction's status and paid parameters. ACTION_QUESTION_CREATED uses the
                // opposite order, so keep each call aligned with its own signature.
                int questionId = event.params.getInt("com.zalrodex.extras.EXTRA_QUESTION_ID");
                int closedStatus = event.params.getInt("com.zalrodex.extras.EXTRA_CLOSED_STATUS");
                int paidStatus = event.params.getInt("com.zalrodex.extras.EXTRA_PAID_STATUS");
                String messageText = event.params.getString("com.zalrodex.extras.EXTRA_QUESTION_MESSAGE");
                listener.onQuestionAction(questionId, closedStatus, paidStatus, messageText);
                break;
            }
            case "com.zalrodex.actions.ACTION_LOGOUT": {
                listener.onLogout();
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTION_ERROR": {
                // The popup text comes from EXTRA_MESSAGE_TEXT, not EXTRA_QUESTION_MESSAGE. The
                // mid uses the same key as ACTION_QUESTION_CREATED and
                // ACTION_SHOW_SUBSCRIPTIONS_POPUP.
                String messageText = event.params.getString("com.zalrodex.extras.EXTRA_MESSAGE_TEXT");
                String messageMid = event.params.getString("com.zalrodex.extras.EXTRA_MESSAGE_MID");
                int endChat = event.params.getInt("com.zalrodex.extras.EXTRA_END_CHAT");
                int unionState = event.params.getInt("com.zalrodex.extras.EXTRA_UNION_STATE");
                listener.onError(messageText, messageMid, endChat, unionState);
                break;
            }
            case "com.zalrodex.actions.ACTION_OPEN_PROFILE": {
                listener.onOpenProfileAction();
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTION_CLARIFY": {
                // Here the question text comes first, followed by id, closed and paid status,
                // matching onQuestionClarified. ACTION_QUESTION_ACTION reads the same keys but
                // passes the text last.
                String questionMessage = event.params.getString("com.zalrodex.extras.EXTRA_QUESTION_MESSAGE");
                int questionId = event.params.getInt("com.zalrodex.extras.EXTRA_QUESTION_ID");
                int closedStatus = event.params.getInt("com.zalrodex.extras.EXTRA_CLOSED_STATUS");
                int paidStatus = event.params.getInt("com.zalrodex.extras.EXTRA_PAID_STATUS");
                listener.onQuestionClarified(questionMessage, questionId, closedStatus, paidStatus);
                break;
            }
            case "com.zalrodex.actions.ACTION_USER_MERGED": {
                // Uses the same keys and types as ACTION_QUESTIONS_CHAT_LOGIN: an int chat id and
                // a long user id.
                int chatId = event.params.getInt("com.zalrodex.extras.EXTRA_CHAT_ID");
                long userId = event.params.getLong("com.zalrodex.extras.EXTRA_USER_ID");
                listener.onUserMerged(chatId, userId);
                break;
            }
            case "com.zalrodex.actions.ACTION_QUESTION_MESSAGE_CANCELED": {
                // Passes 0 as the fallback for the message id. The listener receives this value as
                // its requestId parameter.
                int messageId = event.params.getInt("com.zalrodex.extras.EXTRA_MESSAGE_ID", 0);
                listener.onQuestionMessageCanceled(messageId);
                break;
            }
            case "com.zalrodex.actions.ACTION_SHOW_SUBSCRIPTIONS_POPUP": {
                String messageMid = event.params.getString("com.zalrodex.extras.EXTRA_MESSAGE_MID");
                listener.onShowSubscriptionsPopup(messageMid);
                break;
            }
            case "com.zalrodex.actions.ACTION_SUBSCRIPTION_CHANGED": {
                // Passes false as the fallback, so the listener always receives a primitive
                // boolean.
                boolean isSubscribed = event.params.getBoolean("com.zalrodex.extras.EXTRA_IS_SUBSCRIBED", false);
                listener.onSubscriptionChanged(isSubscribed);
                break;
            }
        }

    }
}
