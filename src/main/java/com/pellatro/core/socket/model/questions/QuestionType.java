/*
 * Lists message types with integer codes and maps a code back to its constant, never returning
 * null.
 */
package com.pellatro.core.socket.model.questions;

import android.util.SparseArray;

import com.fasterxml.jackson.annotation.JsonValue;

public enum QuestionType {

    QUESTION(1),
    ANSWER(2),
    GENERAL(3),
    SYSTEM(4),
    BOT(5),
    IMAGE(6);

    private static final SparseArray<QuestionType> map = new SparseArray<>();
    private final int value;

    QuestionType(int value) {
        this.value = value;
    }

    static {
        for (QuestionType messageType : QuestionType.values()) {
            map.put(messageType.value, messageType);
        }
    }

    /**
     * Unlisted codes such as 0 or 7 fall back to GENERAL instead of null. On a hit the map is read
     * twice.
     */
    public static QuestionType getByValue(int value) {
        return (map.get(value) != null ? map.get(value) : GENERAL);
    }

    /**
     * Jackson writes a constant as this number, for example IMAGE as 6.
     */
    @JsonValue
    public int value() {
        return value;
    }
}
