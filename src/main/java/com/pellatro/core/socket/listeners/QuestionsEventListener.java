/*
 * Declares the callbacks that QuestionsEventsManager.process calls, one method per handled action,
 * with arguments in the order that method reads them from the event extras.
 */
package com.pellatro.core.socket.listeners;

import com.pellatro.core.socket.common.EventsListener;
import com.pellatro.core.socket.model.questions.BaseQuestionMessage;

import java.util.List;

public interface QuestionsEventListener extends EventsListener {
    void onChatLogin(int chatId, long userId, String opponentName, String userAvatar, boolean isSubscribed);
    void onShowPopup(String title, String content, String buttonTitle);
    void onHistoryReceived(int count, List<BaseQuestionMessage> history, int[] hiddenMessages);
    void onQuestionCreated(String messageMid, int messageId, int questionId, int paidStatus, int closedStatus, int contentType, boolean isFreeQuestion, long unixTime);
    void onRoomEntered(String opponentName, String userAvatar);
    void onSocketStateChecked();
    void onQuestionChatEnd(int endChatFlag);
    void onQuestionMessageReceived(BaseQuestionMessage question);
    void showBuyButton();
    void onQuestionMessageRead(int messageId);
    void onWriteStatus();
    void onQuestionEnabled(BaseQuestionMessage question);
    /**
     * status receives the closed status and paid receives the paid status, in that order.
     */
    void onQuestionAction(int questionId, int status, int paid, String message);
    void onLogout();
    /**
     * popupMessage receives EXTRA_MESSAGE_TEXT, faqMid receives the message mid, and
     * questionChatEnd receives EXTRA_END_CHAT.
     */
    void onError(String popupMessage, String faqMid, int questionChatEnd, int unionState);
    void onOpenProfileAction();
    void onQuestionClarified(String questionMessage, int questionId, int closedStatus, int paidStatus);
    void onUserMerged(int chatId, long userId);
    /**
     * requestId receives the EXTRA_MESSAGE_ID value, which is 0 when that extra is absent.
     */
    void onQuestionMessageCanceled(int requestId);
    /**
     * faqMid receives the EXTRA_MESSAGE_MID string.
     */
    void onShowSubscriptionsPopup(String faqMid);
    void onSubscriptionChanged(boolean isSubscribed);

}
