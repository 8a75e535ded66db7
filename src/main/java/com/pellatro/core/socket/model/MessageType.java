/*
 * Gives each message kind a unique integer code from 3 to 17; Jackson writes a constant as its
 * code and reads a code back through getByValue.
 */
package com.pellatro.core.socket.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonValue;

@JsonFormat(shape = JsonFormat.Shape.NUMBER_INT)
public enum MessageType {
    TYPE_CHAT_START(11),
    TYPE_CHAT_END(12),
    TYPE_CALL_START(13),
    TYPE_CALL_END(14),
    TYPE_SYSTEM_MESSAGE(7),
    TYPE_CHAT_MESSAGE(3),
    TYPE_CHAT_COUPON(4),
    TYPE_CHAT_REVIEW(5),
    TYPE_CHAT_SERVICE(6),
    TYPE_PRIVATE_MESSAGE(8),
    TYPE_AFTER_CHAT_MESSAGE(15),
    TYPE_TIP(9),
    TYPE_PICTURE(10),
    TYPE_MISSED_CHAT(17),
    TYPE_SESSION_EXTENDED(16);

    private int type;

    MessageType(int i) {
        type = i;
    }

    /**
     * Scans every constant. An unknown code yields null, so callers must check for it.
     */
    @JsonCreator
    public static MessageType getByValue(int i) {
        // Codes are unique, so at most one constant matches; getByValue(16) returns
        // TYPE_SESSION_EXTENDED, while 1 or 2 falls through.
        for (MessageType messageType : MessageType.values()) {
            if (messageType.type == i)
                return messageType;
        }
        return null;
    }

    @JsonValue
    public int getType() {
        return type;
    }
}
