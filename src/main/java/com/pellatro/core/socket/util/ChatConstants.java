/*
 * Holds string constants in two groups, keys for extra values and names of actions, with no
 * methods and no state beyond these fields. The class is final and its only constructor throws, so
 * it is reached solely through its static fields. Each key is its whole string: several values
 * begin or end with another value's text, so two constants count as one only when their full
 * values are equal.
 */
package com.pellatro.core.socket.util;

/**
 * Extra keys use one prefix and action names another. An extra and an action can therefore share a
 * suffix, such as ADVISOR_STATUS or SERVICE_PRODUCTS, without the two values clashing.
 */
public final class ChatConstants {

    /**
     * Throws even when reached through reflection, so no instance is ever created.
     */
    private ChatConstants() {
        // When called through Constructor.newInstance, this AssertionError reaches the caller
        // wrapped in an InvocationTargetException, so reflective code sees that type rather than
        // the error itself.
        throw new AssertionError();
    }

    /**
     * These are compile-time constants, so every class that uses one holds its own copy of the
     * string. After changing a value, recompile all users. Values must stay unique within each
     * block, or two keys read as one.
     */
    public static final String EXTRA_ACTION = "com.zalrodex.extras.EXTRA_ACTION";
    /**
     * This value is the leading part of the EXTRA_BRANDS and EXTRA_BRAND_STATE values, so the
     * three keys stay apart only where keys are compared whole and not by prefix.
     */
    public static final String EXTRA_BRAND = "com.zalrodex.extras.EXTRA_BRAND";
    public static final String EXTRA_BRANDS = "com.zalrodex.extras.EXTRA_BRANDS";
    /**
     * The id keys (chat, user, callback, message, room, question, advisor) are separate strings.
     * An id stored under one of them is not found under another, and mixing them up still
     * compiles.
     */
    public static final String EXTRA_CHAT_ID = "com.zalrodex.extras.EXTRA_CHAT_ID";
    public static final String EXTRA_OPPONENT_NAME = "com.zalrodex.extras.EXTRA_OPPONENT_NAME";
    public static final String EXTRA_USER_ID = "com.zalrodex.extras.EXTRA_USER_ID";
    /**
     * Same suffix as ACTION_CHAT_MESSAGE; only the extras or actions prefix tells them apart.
     */
    public static final String EXTRA_CHAT_MESSAGE = "com.zalrodex.extras.EXTRA_CHAT_MESSAGE";
    public static final String EXTRA_TIMESTAMP = "com.zalrodex.extras.EXTRA_TIMESTAMP";
    public static final String EXTRA_CALLBACK_ID = "com.zalrodex.extras.EXTRA_CALLBACK_ID";
    public static final String EXTRA_UNREAD_COUNT = "com.zalrodex.extras.EXTRA_UNREAD_COUNT";
    public static final String EXTRA_UNION_STATE = "com.zalrodex.extras.EXTRA_UNION_STATE";
    public static final String EXTRA_PAID_STATUS = "com.zalrodex.extras.EXTRA_PAID_STATUS";
    public static final String EXTRA_CONTENT_TYPE = "com.zalrodex.extras.EXTRA_CONTENT_TYPE";
    public static final String EXTRA_ROOM_TIMER = "com.zalrodex.extras.EXTRA_ROOM_TIMER";
    public static final String EXTRA_BALANCE = "com.zalrodex.extras.EXTRA_BALANCE";
    /**
     * The chat, call and coupons flags use three separate keys, so each must be read under its own
     * key.
     */
    public static final String EXTRA_CHAT_ENABLED = "com.zalrodex.extras.EXTRA_CHAT_ENABLED";
    public static final String EXTRA_CALL_ENABLED = "com.zalrodex.extras.EXTRA_CALL_ENABLED";
    public static final String EXTRA_COUPONS_ENABLED = "com.zalrodex.extras.EXTRA_COUPONS_ENABLED";
    public static final String EXTRA_CLOSED_STATUS = "com.zalrodex.extras.EXTRA_CLOSED_STATUS";
    public static final String EXTRA_HELLO_MESSAGE = "com.zalrodex.extras.EXTRA_HELLO_MESSAGE";
    public static final String EXTRA_COUPONS = "com.zalrodex.extras.EXTRA_COUPONS";
    public static final String EXTRA_TIPS = "com.zalrodex.extras.EXTRA_TIPS";
    public static final String EXTRA_BADGE = "com.zalrodex.extras.EXTRA_BADGE";
    public static final String EXTRA_MESSAGE_ID = "com.zalrodex.extras.EXTRA_MESSAGE_ID";
    /**
     * Differs from EXTRA_MESSAGE_ID by a single letter in the value as well, and swapping the two
     * still compiles.
     */
    public static final String EXTRA_MESSAGE_MID = "com.zalrodex.extras.EXTRA_MESSAGE_MID";
    public static final String EXTRA_ROOM_ID = "com.zalrodex.extras.EXTRA_ROOM_ID";
    public static final String EXTRA_BRAND_STATE = "com.zalrodex.extras.EXTRA_BRAND_STATE";
    /**
     * The call, chat and expert fees are stored under three distinct keys, none of them derived
     * from another.
     */
    public static final String EXTRA_CALL_FEE = "com.zalrodex.extras.EXTRA_CALL_FEE";
    public static final String EXTRA_CHAT_FEE = "com.zalrodex.extras.EXTRA_CHAT_FEE";
    public static final String EXTRA_HISTORY_LIST = "com.zalrodex.extras.EXTRA_HISTORY_LIST";
    /**
     * Shares its suffix with ACTION_QUESTION_COUNT and its QUESTION_COUNT ending with
     * EXTRA_FREE_QUESTION_COUNT, yet all three values differ.
     */
    public static final String EXTRA_QUESTION_COUNT = "com.zalrodex.extras.EXTRA_QUESTION_COUNT";
    public static final String EXTRA_QUESTION_MESSAGE = "com.zalrodex.extras.EXTRA_QUESTION_MESSAGE";
    public static final String EXTRA_QUESTION_ID = "com.zalrodex.extras.EXTRA_QUESTION_ID";
    public static final String EXTRA_PARAMS_MAP = "com.zalrodex.extras.EXTRA_PARAMS_MAP";
    /**
     * Same suffix as ACTION_PRIVATE_MESSAGES, separated only by the prefix.
     */
    public static final String EXTRA_PRIVATE_MESSAGES = "com.zalrodex.extras.EXTRA_PRIVATE_MESSAGES";
    public static final String EXTRA_USER_MESSAGES = "com.zalrodex.extras.EXTRA_USER_MESSAGES";
    public static final String EXTRA_HIDDEN_MESSAGES = "com.zalrodex.extras.EXTRA_HIDDEN_MESSAGES";
    public static final String EXTRA_POPUP_TITLE = "com.zalrodex.extras.EXTRA_POPUP_TITLE";
    public static final String EXTRA_POPUP_CONTENT = "com.zalrodex.extras.EXTRA_POPUP_CONTENT";
    /**
     * The value ends in PRODUCTS instead of repeating the field name, so a text search for
     * EXTRA_SERVICE_PRICES will not find it. It must stay distinct from EXTRA_SERVICE_PRODUCTS.
     */
    public static final String EXTRA_SERVICE_PRICES = "com.zalrodex.extras.PRODUCTS";
    /**
     * This value is the leading part of the EXTRA_END_CHAT_FLAG value, so the two stay distinct
     * only under whole-string comparison.
     */
    public static final String EXTRA_END_CHAT = "com.zalrodex.extras.EXTRA_END_CHAT";
    public static final String EXTRA_END_CHAT_FLAG = "com.zalrodex.extras.EXTRA_END_CHAT_FLAG";
    /**
     * Its value is the leading part of the EXTRA_FREE_QUESTION_COUNT value, so a prefix match on
     * this key would also hit that one.
     */
    public static final String EXTRA_FREE_QUESTION = "com.zalrodex.extras.EXTRA_FREE_QUESTION";
    /**
     * A general title key, separate from the popup, popup button and report message titles below.
     */
    public static final String EXTRA_TITLE = "com.zalrodex.extras.EXTRA_TITLE";
    public static final String EXTRA_USER_NAME = "com.zalrodex.extras.EXTRA_USER_NAME";
    /**
     * This value is the leading part of both the EXTRA_TIMEOUT and EXTRA_TIMESTAMP values. For
     * example, a prefix test for this key would also accept those two, so exact matching is what
     * keeps the three apart.
     */
    public static final String EXTRA_TIME = "com.zalrodex.extras.EXTRA_TIME";
    public static final String EXTRA_TIMEOUT = "com.zalrodex.extras.EXTRA_TIMEOUT";
    public static final String EXTRA_SEND_MESSAGE = "com.zalrodex.extras.EXTRA_SEND_MESSAGE";
    public static final String EXTRA_IS_SUBSCRIBED = "com.zalrodex.extras.EXTRA_IS_SUBSCRIBED";
    /**
     * Close in spelling to ACTION_SHOW_REPORT_VIEW but in the extras group, so the values differ
     * in both prefix and suffix.
     */
    public static final String EXTRA_SHOW_REVIEW = "com.zalrodex.extras.EXTRA_SHOW_REVIEW";
    public static final String EXTRA_ADVISOR_STATUS = "com.zalrodex.extras.EXTRA_ADVISOR_STATUS";
    public static final String EXTRA_USER_AVATAR = "com.zalrodex.extras.EXTRA_USER_AVATAR";
    public static final String EXTRA_MESSAGE_TEXT = "com.zalrodex.extras.EXTRA_MESSAGE_TEXT";
    public static final String EXTRA_ACTIVE_CHAT = "com.zalrodex.extras.EXTRA_ACTIVE_CHAT";
    /**
     * A bare count key, distinct from the question, free question and unread count keys.
     */
    public static final String EXTRA_COUNT = "com.zalrodex.extras.EXTRA_COUNT";
    public static final String EXTRA_AVAILABLE_EXPERTS = "com.zalrodex.extras.EXTRA_AVAILABLE_EXPERTS";
    /**
     * The percent, chat discount and call discount are three separate keys, and no value here is
     * derived from another.
     */
    public static final String EXTRA_DISCOUNT_PERCENT = "com.zalrodex.extras.EXTRA_DISCOUNT_PERCENT";
    public static final String EXTRA_CHAT_DISCOUNT = "com.zalrodex.extras.EXTRA_CHAT_DISCOUNT";
    public static final String EXTRA_CALL_DISCOUNT = "com.zalrodex.extras.EXTRA_CALL_DISCOUNT";
    public static final String EXTRA_ADVISOR_ID = "com.zalrodex.extras.EXTRA_ADVISOR_ID";
    /**
     * Same suffix as ACTION_SERVICE_PRODUCTS; only the prefix separates the key from the action.
     */
    public static final String EXTRA_SERVICE_PRODUCTS = "com.zalrodex.extras.EXTRA_SERVICE_PRODUCTS";
    public static final String EXTRA_FREE_QUESTION_COUNT = "com.zalrodex.extras.EXTRA_FREE_QUESTION_COUNT";
    public static final String EXTRA_EXPERT_FEE = "com.zalrodex.extras.EXTRA_EXPERT_FEE";
    public static final String EXTRA_EXPERT_AVATAR = "com.zalrodex.extras.EXTRA_EXPERT_AVATAR";
    public static final String EXTRA_REPORT_MESSAGE_TITLE = "com.zalrodex.extras.EXTRA_REPORT_MESSAGE_TITLE";
    /**
     * Shares the POPUP_ start with EXTRA_POPUP_TITLE and EXTRA_POPUP_CONTENT, but each is its own
     * key.
     */
    public static final String EXTRA_POPUP_BUTTON_TITLE = "com.zalrodex.extras.EXTRA_POPUP_BUTTON_TITLE";

    /**
     * Each action value repeats its field name after the actions prefix. Keep that form when
     * adding one, since only the value exists at run time.
     */
    public static final String ACTION_SOCKET_LOGIN = "com.zalrodex.actions.ACTION_SOCKET_LOGIN";
    /**
     * The room, questions chat and chat login actions are separate values;
     * ACTION_QUESTIONS_CHAT_LOGIN merely ends with the CHAT_LOGIN text.
     */
    public static final String ACTION_ROOM_LOGIN = "com.zalrodex.actions.ACTION_ROOM_LOGIN";
    public static final String ACTION_QUESTIONS_CHAT_LOGIN = "com.zalrodex.actions.ACTION_QUESTIONS_CHAT_LOGIN";
    /**
     * Distinct from ACTION_CHAT_LOGOUT; one is not a prefix of the other, since CHAT_ comes first
     * in that value.
     */
    public static final String ACTION_LOGOUT = "com.zalrodex.actions.ACTION_LOGOUT";
    public static final String ACTION_CHAT_LOGIN = "com.zalrodex.actions.ACTION_CHAT_LOGIN";
    public static final String ACTION_CHAT_LOGOUT = "com.zalrodex.actions.ACTION_CHAT_LOGOUT";
    public static final String ACTION_CHAT_COUPONS = "com.zalrodex.actions.ACTION_CHAT_COUPONS";
    public static final String ACTION_CHAT_TIPS = "com.zalrodex.actions.ACTION_CHAT_TIPS";
    public static final String ACTION_CHAT_HISTORY = "com.zalrodex.actions.ACTION_CHAT_HISTORY";
    public static final String ACTION_CHAT_BUTTON = "com.zalrodex.actions.ACTION_CHAT_BUTTON";
    /**
     * Its value is the leading part of ACTION_CHAT_MESSAGE_READ, so the two are told apart only by
     * whole-string equality.
     */
    public static final String ACTION_CHAT_MESSAGE = "com.zalrodex.actions.ACTION_CHAT_MESSAGE";
    /**
     * Word order differs from EXTRA_END_CHAT, and ACTION_QUESTION_CHAT_END ends with this suffix,
     * so keep the spellings exact when matching.
     */
    public static final String ACTION_CHAT_END = "com.zalrodex.actions.ACTION_CHAT_END";
    public static final String ACTION_WRITE_STATUS = "com.zalrodex.actions.ACTION_WRITE_STATUS";
    public static final String ACTION_READ_STATUS = "com.zalrodex.actions.ACTION_READ_STATUS";
    public static final String ACTION_OPEN_PROFILE = "com.zalrodex.actions.ACTION_OPEN_PROFILE";
    public static final String ACTION_CHANGE_BRAND = "com.zalrodex.actions.ACTION_CHANGE_BRAND";
    public static final String ACTION_UNREAD_CHATS = "com.zalrodex.actions.ACTION_UNREAD_CHATS";
    public static final String ACTION_SUBSCRIPTION_CHANGED = "com.zalrodex.actions.ACTION_SUBSCRIPTION_CHANGED";
    public static final String ACTION_ADVISOR_STATUS = "com.zalrodex.actions.ACTION_ADVISOR_STATUS";
    public static final String ACTION_ADVISOR_QUESTIONS_COUNT = "com.zalrodex.actions.ACTION_ADVISOR_QUESTIONS_COUNT";
    public static final String ACTION_CHAT_ENTER_ROOM = "com.zalrodex.actions.ACTION_CHAT_ENTER_ROOM";
    public static final String ACTION_CHAT_FUNC_ACTIONS = "com.zalrodex.actions.ACTION_CHAT_FUNC_ACTIONS";
    public static final String ACTION_SYNC_USER_INFO = "com.zalrodex.actions.ACTION_SYNC_USER_INFO";
    public static final String ACTION_SERVICE_PRODUCTS = "com.zalrodex.actions.ACTION_SERVICE_PRODUCTS";
    public static final String ACTION_ROOM_START = "com.zalrodex.actions.ACTION_ROOM_START";
    public static final String ACTION_ROOM_STOP = "com.zalrodex.actions.ACTION_ROOM_STOP";
    public static final String ACTION_CHAT_REQUEST_CLOSE = "com.zalrodex.actions.ACTION_CHAT_REQUEST_CLOSE";
    public static final String ACTION_MESSAGE_DELIVERED = "com.zalrodex.actions.ACTION_MESSAGE_DELIVERED";
    public static final String ACTION_MESSAGE_CREATED = "com.zalrodex.actions.ACTION_MESSAGE_CREATED";
    /**
     * Its value is the leading part of ACTION_CHAT_REQUEST_CLOSE; a prefix test for this action
     * would also accept that one.
     */
    public static final String ACTION_CHAT_REQUEST = "com.zalrodex.actions.ACTION_CHAT_REQUEST";
    public static final String ACTION_QUESTION_ACTION = "com.zalrodex.actions.ACTION_QUESTION_ACTION";
    public static final String ACTION_QUESTION_CREATED = "com.zalrodex.actions.ACTION_QUESTION_CREATED";
    /**
     * The leading part of ACTION_QUESTION_MESSAGE_READ and ACTION_QUESTION_MESSAGE_CANCELED, which
     * stay separate only under exact comparison.
     */
    public static final String ACTION_QUESTION_MESSAGE = "com.zalrodex.actions.ACTION_QUESTION_MESSAGE";
    /**
     * Uses singular QUESTION, while ACTION_ADVISOR_QUESTIONS_COUNT and
     * ACTION_UNREAD_QUESTIONS_COUNT use QUESTIONS. A one-letter slip gives a different value.
     */
    public static final String ACTION_QUESTION_COUNT = "com.zalrodex.actions.ACTION_QUESTION_COUNT";
    public static final String ACTION_ALL_IN_ROOM = "com.zalrodex.actions.ACTION_ALL_IN_ROOM";
    public static final String ACTION_CHAT_CONNECTED = "com.zalrodex.actions.ACTION_CHAT_CONNECTED";
    public static final String ACTION_CHAT_DECLINED = "com.zalrodex.actions.ACTION_CHAT_DECLINED";
    public static final String ACTION_QUESTION_CLARIFY = "com.zalrodex.actions.ACTION_QUESTION_CLARIFY";
    public static final String ACTION_QUESTION_SELECTED = "com.zalrodex.actions.ACTION_QUESTION_SELECTED";
    public static final String ACTION_QUESTION_ENTER_ROOM = "com.zalrodex.actions.ACTION_QUESTION_ENTER_ROOM";
    /**
     * Separate from ACTION_WRITE_STATUS; this value merely ends with that suffix.
     */
    public static final String ACTION_QUESTION_WRITE_STATUS = "com.zalrodex.actions.ACTION_QUESTION_WRITE_STATUS";
    public static final String ACTION_CALLBACK_REVIEW = "com.zalrodex.actions.ACTION_CALLBACK_REVIEW";
    public static final String ACTION_CALLBACK_SUCCESS = "com.zalrodex.actions.ACTION_CALLBACK_SUCCESS";
    public static final String ACTION_CHAT_DISCONNECTED = "com.zalrodex.actions.ACTION_CHAT_DISCONNECTED";
    public static final String ACTION_CHAT_MESSAGE_READ = "com.zalrodex.actions.ACTION_CHAT_MESSAGE_READ";
    public static final String ACTION_EXPERT_UNREACH = "com.zalrodex.actions.ACTION_EXPERT_UNREACH";
    /**
     * Same suffix as EXTRA_USER_MESSAGES; the prefix tells the action from the key.
     */
    public static final String ACTION_USER_MESSAGES = "com.zalrodex.actions.ACTION_USER_MESSAGES";
    public static final String ACTION_PRIVATE_MESSAGES = "com.zalrodex.actions.ACTION_PRIVATE_MESSAGES";
    public static final String ACTION_QUESTIONS_HISTORY = "com.zalrodex.actions.ACTION_QUESTIONS_HISTORY";
    public static final String ACTION_USER_QUESTIONS = "com.zalrodex.actions.ACTION_USER_QUESTIONS";
    public static final String ACTION_ADD_BALANCE = "com.zalrodex.actions.ACTION_ADD_BALANCE";
    public static final String ACTION_QUESTION_ENABLED = "com.zalrodex.actions.ACTION_QUESTION_ENABLED";
    public static final String ACTION_QUESTION_BADGE_UPDATE = "com.zalrodex.actions.ACTION_QUESTION_BADGE_UPDATE";
    public static final String ACTION_UNREAD_QUESTIONS_COUNT = "com.zalrodex.actions.ACTION_UNREAD_QUESTIONS_COUNT";
    public static final String ACTION_USER_MERGED = "com.zalrodex.actions.ACTION_USER_MERGED";
    /**
     * Distinct from ACTION_ROOM_START even though both end in START.
     */
    public static final String ACTION_TIMER_START = "com.zalrodex.actions.ACTION_TIMER_START";
    public static final String ACTION_TIMER_CORRECT = "com.zalrodex.actions.ACTION_TIMER_CORRECT";
    /**
     * Paired with ACTION_ROOM_UNPAUSED; these two use past tense while ACTION_ROOM_START and
     * ACTION_ROOM_STOP do not, and only the exact value counts.
     */
    public static final String ACTION_ROOM_PAUSED = "com.zalrodex.actions.ACTION_ROOM_PAUSED";
    public static final String ACTION_ROOM_UNPAUSED = "com.zalrodex.actions.ACTION_ROOM_UNPAUSED";
    /**
     * Start and end of the offline session are two separate actions with no shared value.
     */
    public static final String ACTION_OFFLINE_SESSION_START = "com.zalrodex.actions.ACTION_OFFLINE_SESSION_START";
    public static final String ACTION_OFFLINE_SESSION_END = "com.zalrodex.actions.ACTION_OFFLINE_SESSION_END";
    public static final String ACTION_QUESTION_ERROR = "com.zalrodex.actions.ACTION_QUESTION_ERROR";
    public static final String ACTION_QUESTION_SHOW_BUY_BUTTON = "com.zalrodex.actions.ACTION_QUESTION_SHOW_BUY_BUTTON";
    public static final String ACTION_QUESTION_CHAT_END = "com.zalrodex.actions.ACTION_QUESTION_CHAT_END";
    public static final String ACTION_GET_STATE = "com.zalrodex.actions.ACTION_GET_STATE";
    public static final String ACTION_QUESTION_MESSAGE_READ = "com.zalrodex.actions.ACTION_QUESTION_MESSAGE_READ";
    /**
     * Shares the SHOW_REPORT_ start with ACTION_SHOW_REPORT_BUTTON, but the two values differ.
     */
    public static final String ACTION_SHOW_REPORT_VIEW = "com.zalrodex.actions.ACTION_SHOW_REPORT_VIEW";
    public static final String ACTION_SHOW_REPORT_BUTTON = "com.zalrodex.actions.ACTION_SHOW_REPORT_BUTTON";
    public static final String ACTION_SHOW_POPUP = "com.zalrodex.actions.ACTION_SHOW_POPUP";
    public static final String ACTION_SHOW_SUBSCRIPTIONS_POPUP = "com.zalrodex.actions.ACTION_SHOW_SUBSCRIPTIONS_POPUP";
    /**
     * Like every other action value, this one must stay unique within the actions group, or two
     * actions read as one.
     */
    public static final String ACTION_QUESTION_MESSAGE_CANCELED = "com.zalrodex.actions.ACTION_QUESTION_MESSAGE_CANCELED";
}
