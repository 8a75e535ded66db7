/*
 * Maps socket message kinds to lowercase wire strings, written to JSON as that string and looked
 * up from it via a table filled once at class load.
 */
package com.pellatro.core.socket.model.socket;

import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public enum SocketType implements Serializable {
    REQUEST("request"),
    ROOM("room"),
    PRODUCT("product");

    private final String text;
    private static final Map<String, SocketType> map = new HashMap<>();

    SocketType(final String text) {
        this.text = text;
    }

    static {
        for (SocketType type : values()) {
            map.put(type.text, type);
        }
    }

    /**
     * Exact, case-sensitive match; returns null for unknown text such as "Room".
     */
    public static SocketType getByText(final String text) {
        return map.get(text);
    }

    @JsonValue
    public String text() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
