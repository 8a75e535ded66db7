/*
 * Lists the states a question can be closed in, with integer codes, and maps a code back to its
 * constant.
 */
package com.pellatro.core.socket.model.questions;

import android.util.SparseArray;

import com.fasterxml.jackson.annotation.JsonValue;

public enum QuestionStatus {

    ACTIVE(1),
    ANSWERED(2),
    CLOSED(3),
    NOT_A_QUESTION(4),
    REQUESTED_DETAILS(5);

    /**
     * Keyed by code in the static block. An unlisted code such as 6 gives null here, unlike
     * QuestionType, which falls back to GENERAL.
     */
    private static final SparseArray<QuestionStatus> map = new SparseArray<>();
    private final int value;

    QuestionStatus(int value) {
        this.value = value;
    }

    static {
        for (QuestionStatus paymentStatus : QuestionStatus.values()) {
            map.put(paymentStatus.value, paymentStatus);
        }
    }

    public static QuestionStatus getByValue(int value) {
        return map.get(value);
    }

    /**
     * Jackson writes a constant as this number, for example CLOSED as 3.
     */
    @JsonValue
    public int value() {
        return value;
    }
}
