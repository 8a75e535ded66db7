/*
 * Names every action that can travel over the socket and pairs it with the exact wire text, which
 * is used in both directions. Jackson writes a constant as its text through the @JsonValue method,
 * and toString returns the same text. getByText maps text back to a constant through a map built
 * once in the static block. The texts follow no single pattern: most are camelCase, some are all
 * lowercase, and several differ from the constant name, so each string must be checked here rather
 * than derived.
 */
package com.pellatro.core.socket.model.socket;

import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public enum SocketAction implements Serializable {

    REQUEST_LOGIN("requestLogin"),
    START_CALL("startCall"),
    DECLINE_CALL("declineCall"),
    LOGOUT_REQUEST("logoutRequest"),
    ENTER_ROOM("enterRoom"),
    CONNECTION_CLOSE("connectionClose"),
    ROOM_LOGIN("roomLogin"),
    CHECK_ROOM_LOGINED("checkRoomLogined"),
    /**
     * The suffix _3 is part of the wire text, as is _2 for ROOM_LOGIN_2.
     */
    ROOM_LOGIN_3("roomLogin_3"),
    PING("ping"),
    PONG("pong"),
    CHAT_MESSAGE("chatMessage"),
    SYSTEM_MESSAGE("systemMessage"),
    READ_STATUS("readStatus"),
    WRITE_STATUS("writeStatus"),
    END_CHAT("endChat"),
    /**
     * The wire text is "logouted", so getByText("loggedOut") returns null.
     */
    LOGGED_OUT("logouted"),
    ROOM_PAUSED("roomPaused"),
    SAVE_CHAT("saveChat"),
    EXPERT_LOGIN("expertLogin"),
    CANCEL_CALL("cancelCall"),
    CREATE_ROOM("createRoom"),
    ROOM_LOGIN_2("roomLogin_2"),
    START_TIMER("startTimer"),
    ROOM_UNPAUSED("roomUnpaused"),
    LAST_MESSAGES("lastMessages"),
    EVENT("event"),
    EVENTS("events"),
    BAD_LOGIN("badLogin"),
    ALL_IN_ROOM("allInRoom"),
    /**
     * These three texts are all lowercase. Because getByText is case-sensitive, "paidFree" or
     * "stopRoom" would not match.
     */
    PAID_FREE("paidfree"),
    STOP_ROOM("stoproom"),
    START_ROOM("startroom"),
    MESSAGE_DELIVERED("msgDelivered"),
    TIMER_CORRECT("timerCorrect"),
    ACTIVE_ROOMS("activeRooms"),
    PRODUCT_LIST("productList"),
    PRODUCT_MESSAGE("productMessage"),
    USER_LOGIN("userLogin"),
    ADVISOR_LOGIN("advisorLogin"),
    LOG_STATUS("logStatus"),
    CHAT_LOGIN("chatLogin"),
    CHAT_LOGOUT("chatLogout"),
    ENTITIES("entities"),
    MESSAGE("message"),
    MESSAGE_CREATED("msgCreated"),
    READ_MESSAGE("readMessage"),
    ADD_REVIEW("addReview"),
    SHOW_EXTEND_BUTTON("showExtendBtn"),
    EXTEND_SESSION("extendSession"),
    USER_MESSAGES("userMessages"),
    SEND_USER_MESSAGE("sendUserMessage"),
    TIPS("tips"),
    END_CALL("endCall"),
    OFFLINE_SESSION_START("offlineSessionStart"),
    OFFLINE_SESSION_END("offlineSessionEnd"),
    PRIVATE_MESSAGES_LIST("pmessageList"),
    PRIVATE_MESSAGE("privateMessage"),
    FORCE_OFFLINE("forceOffline"),
    SHOW_BUTTON("showBtn"),
    FUNC_ACTIONS("funcActions"),
    DESTROY_CALL("destroyCall"),
    GET_STATE("getState"),
    UNREACH("unreach"),
    UNREAD_CHATS("unreadChats"),
    GET_UNREAD_CHATS("getUnreadChats"),
    CLOSE_OFFLINE_CHAT("closeOfflineChat"),
    USER_MESSAGE_LIST("userMessageList"),
    SYNC_USER_INFO("syncUserInfo"),
    REVIEW_CALLBACK("reviewCallback"),
    CALLBACK_SUCCESS("callbackSuccess"),
    /**
     * The texts keep "Tub" exactly as spelled here and in MAIN_TUB and SECONDARY_TUB; lookups must
     * use that spelling.
     */
    ACTIVE_TUB("activeTub"),
    MAIN_TUB("mainTub"),
    CLOSE_REVIEW("closeReview"),
    ADVISOR_STATUS("advisorStatus"),
    ADD_BALANCE("addBalance"),
    QUIZ_CHAT_LOGIN("quizChatLogin"),
    QUIZ_SHOW_POPUP("quizShowPopup"),
    QUIZ_ENTER_ROOM("quizEnterRoom"),
    QUIZ_ENTITIES("quizEntities"),
    QUIZ_MESSAGE_CREATED("quizMsgCreated"),
    QUIZ_MESSAGE("quizMessage"),
    QUESTION_ACTION("questionAction"),
    GET_QUESTIONS("getQuestions"),
    QUIZ_QUESTIONS("quizQuestions"),
    QUIZ_QUESTION_SELECTED("quizQuestionSelected"),
    QUIZ_CHAT_LOGOUT("quizChatLogout"),
    QUIZ_QUESTION_ACTION("quizQuestionAction"),
    QUIZ_END_CHAT("quizEndChat"),
    QUIZ_CLARIFY_MESSAGE("quizClarifyMessage"),
    QUIZ_ERROR("quizError"),
    QUIZ_SHOW_BUTTON("quizShowBtn"),
    QUIZ_READ_MESSAGE("quizReadMessage"),
    QUIZ_WRITE_STATUS("quizWriteStatus"),
    QUIZ_QUESTION_ENABLED("quizQuestionEnabled"),
    QUIZ_QUESTION_COUNT("quizQuestionCount"),
    UNREAD_MESSAGES_COUNT("unreadMessagesCount"),
    QUIZ_UNREAD_MESSAGES_COUNT("quizUnreadMessagesCount"),
    QUIZ_OPEN_PROFILE("quizOpenProfile"),
    GET_ADVISOR_QUESTION_COUNT("getAdvisorQuestionCount"),
    QUIZ_ADVISOR_QUESTION_COUNT("quizAdvisorQuestionCount"),
    QUIZ_CHANGE_BRANDS("quizChangeBrands"),
    QUIZ_USER_MERGE("quizUserMerge"),
    QUIZ_BADGE_UPDATE("quizBadgeUpdate"),
    QUIZ_CANCELED_MESSAGE("quizCanceledMessage"),
    /**
     * The constant says SUBSCRIPTIONS but the text is singular, "quizShowSubscriptionPopup".
     */
    QUIZ_SHOW_SUBSCRIPTIONS_POPUP("quizShowSubscriptionPopup"),
    SECONDARY_TUB("secondaryTub"),
    QUIZ_CHANGES_SUBSCRIPTION("quizChangesSubscription"),
    /**
     * These two texts drop the CHAT_ prefix of their constant names.
     */
    CHAT_UNDERAGE_CONFIRM("underageConfirm"),
    CHAT_UNDERAGE_REPORT("underageReport");

    /**
     * Filled from every constant in the static block. If two constants ever shared a text, the
     * later one would overwrite the earlier in this map, so each text has to stay unique.
     */
    private static final Map<String, SocketAction> map = new HashMap<>();
    private final String text;

    SocketAction(String text) {
        this.text = text;
    }

    static {
        for (SocketAction authorization : SocketAction.values()) {
            map.put(authorization.text, authorization);
        }
    }

    /**
     * Exact, case-sensitive lookup. It returns null for unknown text, and also for null, since the
     * map never holds a null key.
     */
    public static SocketAction getByText(String text) {
        return map.get(text);
    }

    /**
     * Jackson uses this text for reading as well as writing. Editing a text therefore changes both
     * what is sent and what an incoming message is recognized as.
     */
    @JsonValue
    public String text() {
        return text;
    }

    /**
     * Returns the wire text rather than the constant name, so logging MESSAGE_DELIVERED shows
     * "msgDelivered".
     */
    @Override
    public String toString() {
        return text;
    }
}
