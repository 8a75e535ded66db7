/*
 * Lists the payment states of a question with their integer codes and maps a code back to its
 * constant.
 */
package com.pellatro.core.socket.model.questions;

import android.util.SparseArray;

import com.fasterxml.jackson.annotation.JsonValue;

public enum QuestionPaymentStatus {

    PAID(1),
    NOT_PAID(2),
    REFUND(3);

    /**
     * Filled once in the static block from every constant. getByValue returns null for any code
     * not listed, such as 0 or 4.
     */
    private static final SparseArray<QuestionPaymentStatus> map = new SparseArray<>();
    private final int value;

    QuestionPaymentStatus(int value) {
        this.value = value;
    }

    static {
        for (QuestionPaymentStatus paymentStatus : QuestionPaymentStatus.values()) {
            map.put(paymentStatus.value, paymentStatus);
        }
    }

    public static QuestionPaymentStatus getByValue(int value) {
        return map.get(value);
    }

    /**
     * Jackson writes a constant as this number, for example REFUND as 3.
     */
    @JsonValue
    public int value() {
        return value;
    }
}
