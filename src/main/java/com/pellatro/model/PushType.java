/*
 * Finds a push type from its push_type text through a static map that is filled once, when the
 * class loads.
 */
package com.pellatro.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The type of a push message (its push_type), which decides what the notification opens. Unknown
 * types give null, which callers treat as DEFAULT.
 */
public enum PushType {
    DEFAULT("default"),
    EXPERT("expert"),
    ROOM("room"),
    HOROSCOPE("horoscope"),
    CATEGORY("category"),
    COUPON("coupon"),
    ADD_BALANCE("add_balance"),
    MISSED_CHAT("missed_chat"),
    CANCELLED_CHAT("cancelled_chat"),
    INCOMING_CHAT("incoming_chat"),
    CALLBACK_SUCCESS("callback_success"),
    PRIVATE_MESSAGE("private_message"),
    MESSAGE("message"),
    QUIZ_MESSAGE("quiz_message"),
    QUIZ_CLARIFY("quiz_clarify"),
    QUIZ_UPDATE_BADGE("quiz_update_badge"),
    QUIZ_MERGE("quiz_merge"),
    UPDATE_DATA("update_data"),
    LINK("link"),
    SUPPORT("support"),
    FREE_READING("free_reading");

    /**
     * Built from values() in the static block; every text is distinct, so no entry overwrites
     * another.
     */
    private static final Map<String, PushType> map = new HashMap<>();

    static {
        for (PushType t : PushType.values()) {
            // Keyed by text rather than name(), because the constant names are upper case and the
            // wire text is lower case.
            map.put(t.text, t);
        }
    }

    private final String text;

    PushType(final String text) {
        this.text = text;
    }

    /**
     * Returns null for unknown or null text.
     */
    public static PushType getByText(final String text) {
        // HashMap accepts a null key, so null text finds no entry instead of throwing.
        return map.get(text);
    }
}
