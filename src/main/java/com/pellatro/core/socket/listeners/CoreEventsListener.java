/*
 * Declares the callbacks for socket-wide events: login and logout, unread and question counters,
 * chat requests, chat and question room entry, incoming chat messages, and brand state. The
 * counters each take a single int.
 */
package com.pellatro.core.socket.listeners;

import com.pellatro.core.socket.common.EventsListener;
import com.pellatro.core.socket.model.AppBrand;
import com.pellatro.core.socket.model.BaseChatMessage;

import java.util.ArrayList;
import java.util.List;

public interface CoreEventsListener extends EventsListener {
    void onSocketLogin();
    void onLogout();

    void onUnreadChatsCountReceived(int count);
    void onUnreadQuestionsCount(int count);

    void onQuestionCount(int count);
    void onFreeQuestionCount(int count);
    void onAdvisorQuestionsCount(int count);
    void onQuestionsBadgeUpdate(int value);

    void onChatRequested(long userId, String userName, String userAvatar, String expertAvatar, float fee);
    void onChatRequestClosed();


    /**
     * Takes an ArrayList of products, unlike the List used by ChatEventsListener.onChatRoomEntered.
     */
    void onChatRoomEntered(long userId, String opponentName, int activeChat, String helloMessage, long roomId, ArrayList<String> servicePrices);
    void onChatMessageReceived(BaseChatMessage message);


    /**
     * The chat id is an int and the user id a long, the same types QuestionsEventsManager reads
     * for chat login.
     */
    void onQuestionRoomEntered(int chatId, long userId, String opponentName, String userAvatar, int activeChat);

    /**
     * This overload receives the brand list, unlike the no-argument versions in the chat and
     * question listeners.
     */
    void onSocketStateChecked(List<AppBrand> brands);

    void onBrandStateChanged(AppBrand brand, int state);
}
