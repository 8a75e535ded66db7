/*
 * Maps a deep link's host text to a constant and back. getByText looks the text up in a map filled
 * once when the class loads, and text() returns the string the constant was declared with.
 */
package com.pellatro.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The host part of a deep link (<deeplink_protocol>://<text>?...), naming what the link opens.
 */
public enum LinkAction {
    SHOW_PROFILE("show_profile"),
    START_CHAT("start_chat"),
    START_CALL("start_call"),
    ACCEPT_COUPON("accept_coupon"),
    SHOW_COUPON_SCREENS("show_coupon_screens"),
    OPEN_ARTICLE("open_article"),
    SHOW_NEW_WINDOW("show_new_window"),
    CATEGORY("category"),
    MAIN_PAGE("main_page"),
    SUPPORT("support"),
    CHAT_SUPPORT("chat_support"),
    FREE_READINGS("free_readings"),
    PRIVATE_SESSION("private_session"),
    SHOW_BALANCE("show_balance"),
    SHOW_CONVERSATION("show_conversation"),
    PAYMENT_COMPLETE_EVENT("payment_complete_event");

    /**
     * The static block below fills this map after all constants exist, so every constant is in it.
     */
    private static final Map<String, LinkAction> map = new HashMap<>();

    static {
        for (LinkAction t : LinkAction.values()) {
            map.put(t.text, t);
        }
    }

    private final String text;

    LinkAction(final String text) {
        this.text = text;
    }

    /**
     * Returns null for unknown or null text.
     */
    public static LinkAction getByText(final String text) {
        // The match is exact and case-sensitive: "start_chat" gives START_CHAT, but "Start_Chat"
        // gives null.
        return map.get(text);
    }

    public String text() {
        return text;
    }
}
