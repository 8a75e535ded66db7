/*
 * Declares the callbacks for chat events as an EventsListener subtype. The methods cover chat
 * login and logout, delivery and read receipts, message history, room start, pause and timer
 * changes, offline sessions, expert and coupon data, and callback results. Each method receives
 * already-typed values, such as long room times, float balances and fees, and model lists.
 */
package com.pellatro.core.socket.listeners;

import com.pellatro.core.socket.common.EventsListener;
import com.pellatro.core.socket.model.AfterChatMessage;
import com.pellatro.core.socket.model.Coupon;
import com.pellatro.core.socket.model.Expert;
import com.pellatro.core.socket.model.HistoryMessage;
import com.pellatro.core.socket.model.PrivateMessage;
import com.pellatro.core.socket.model.ServiceProduct;

import java.util.List;
import java.util.Map;

public interface ChatEventsListener extends EventsListener {
    void onChatLogin(int chatId);

    void onSyncUserInfoReceived(float balance);

    /**
     * onLogout and onChatLogout are separate callbacks, so an implementation must handle each one.
     */
    void onLogout();

    void onChatLogout();

    /**
     * Carries two flags plus a remaining time as a long.
     */
    void onChatEnded(boolean isQuestionCreated, boolean isPaid, long timeLeft);

    void onMessageDelivered(String messageId);

    void onChatMessageRead(int messageId);

    /**
     * The client id is an int, while the mid is a String, as in onMessageDelivered.
     */
    void onMessageCreated(int clientId, String mid);

    void onChatMessageReceived(HistoryMessage msg);

    void onHistoryReceived(List<HistoryMessage> msg);

    void onUserMessagesReceived(List<AfterChatMessage> msg);

    void onPrivateMessagesReceived(List<PrivateMessage> msg);

    void onServiceProductsReceived(List<ServiceProduct> msg);

    /**
     * The room time is a long here and in onTimerCorrected and onRoomUnpaused, while onRoomPaused
     * and onRoomStopped take no arguments.
     */
    void onRoomStarted(long roomTime);

    void onRoomStopped();

    void showReportButton();

    void showReportView(String reportReason);

    void onTimerStarted();

    void onTimerCorrected(long roomTime);

    void onRoomUnpaused(long roomTime);

    void onRoomPaused();

    void onOfflineSessionStarted(long expDate);

    void onOfflineSessionEnded();

    void onReadStatusReceived();

    void onRoomLogin();

    /**
     * The discount percent arrives as int here, while the fees and fee discounts are float.
     */
    void onExpertInfoReceived(String opponentName, int haveCall, int haveChat, float feeCall, float feeChat, int status, float callFeeDiscount, float chatFeeDiscount, int discountPercent, boolean couponsEnabled);

    /**
     * Unlike the CoreEventsListener method of the same name, this one also takes a float fee.
     */
    void onChatRoomEntered(long userId, String opponentName, int activeChat, String helloMessage, float fee, long roomId, List<String> servicePrices);

    /**
     * The tips arrive as a primitive int array rather than a List.
     */
    void onTipsReceived(int[] tips);

    void onAdvisorStatusReceived(int advisorStatus);

    void onAddBalanceReceived(long advisorId);

    void onExpertUnreached(List<Expert> experts);

    void onChatConnected();

    void onChatDisconnected();

    void onChatDeclined();

    void onCouponsReceived(List<Coupon> coupons);

    void onWriteStatusReceived();

    void onAllInRoom();

    /**
     * The params map is untyped, so an implementation must cast each value it reads.
     */
    void onChatButtonEvent(String title, String action, long duration, Map<String, Object> params);

    /**
     * Takes no arguments, whereas CoreEventsListener's onSocketStateChecked receives a list of
     * AppBrand.
     */
    void onSocketStateChecked();

    void onCallbackReviewReceived(long callbackId, long advisorId);

    void onCallbackSuccess(long callbackId);
}
