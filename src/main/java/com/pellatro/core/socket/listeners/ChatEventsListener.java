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

/**
 * Callbacks for chat socket events. Implementers must provide every method, since none has a
 * default body.
 */
public interface ChatEventsListener extends EventsListener {
    void onChatLogin(int chatId);

    void onSyncUserInfoReceived(float balance);

    void onLogout();

    void onChatLogout();

    void onChatEnded(boolean isQuestionCreated, boolean isPaid, long timeLeft);

    void onMessageDelivered(String messageId);

    void onChatMessageRead(int request_id);

    /**
     * The request id is an int, while the message id is a String, as in onMessageDelivered.
     */
    void onMessageCreated(int request_id, String messageId);

    void onChatMessageReceived(HistoryMessage msg);

    void onHistoryReceived(List<HistoryMessage> msg);

    void onUserMessagesReceived(List<AfterChatMessage> msg);

    void onPrivateMessagesReceived(List<PrivateMessage> msg);

    void onServiceProductsReceived(List<ServiceProduct> msg);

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
     * Server time arrives as int here, while room and unix times elsewhere in this interface are
     * long.
     */
    void onExpertInfoReceived(String expertName, int expertId, int chatId, float expertRating, float expertFC, int expertUps, float userBalance, float userBonus, int serverTime, boolean haveLetter);

    void onChatRoomEntered(long letterRoomId, String expertName, int expertId, String expertImgPath, float expertRating, long unixTime, List<String> tags);

    void onTipsReceived(int[] msg);

    void onAdvisorStatusReceived(int waiting);

    void onAddBalanceReceived(long expf_id);

    void onExpertUnreached(List<Expert> experts);

    void onChatConnected();

    void onChatDisconnected();

    void onChatDeclined();

    void onCouponsReceived(List<Coupon> coupons);

    void onWriteStatusReceived();

    void onAllInRoom();

    /**
     * Extra button data arrives untyped in the map; implementers cast each value themselves.
     */
    void onChatButtonEvent(String action, String mid, long expert_id, Map<String, Object> params);

    void onSocketStateChecked();

    void onCallbackReviewReceived(long callbackType, long callbackId);

    void onCallbackSuccess(long callbackId);
}
