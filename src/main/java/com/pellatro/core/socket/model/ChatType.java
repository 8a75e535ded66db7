/*
 * Maps each chat kind to its wire string, serializes constants as that string, and looks them up
 * by string through a static map that is filled once when the enum loads.
 */
package com.pellatro.core.socket.model;

import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public enum ChatType implements Serializable {
    TEXT("text"),
    AUDIO("audio"),
    MESSAGE("private"),
    CALLBACK("callback");

    private static final Map<String, ChatType> map = new HashMap<>();

    static {
        // Runs after all constants exist, so every constant is keyed by its text.
        for (ChatType t : ChatType.values()) {
            map.put(t.text, t);
        }
    }

    private final String text;

    ChatType(final String text) {
        this.text = text;
    }

    /**
     * Returns null for unknown or null text.
     */
    public static ChatType getByText(final String text) {
        return map.get(text);
    }

    /**
     * Serialized as the wire string, so MESSAGE becomes "private".
     */
    @JsonValue
    public String text() {
        return text;
    }

    @Override
    public String toString() {
        // Matches text(), so string joining and logging show the wire form, not the constant name.
        return text;
    }

}
