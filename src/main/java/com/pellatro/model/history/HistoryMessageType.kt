/*
 * of turns a server type and the outgoing flag into a row type. Paired server types go through
 * SIDED to a code from 123 up, while the rest keep their own number. The resulting code is matched
 * against the constants' type values, and anything without a match becomes UNSUPPORTED.
 */
package com.pellatro.model.history

/**
 * What a chat history row shows, by code. Codes below 100 are the server's message types. Types
 * that either side can send get a pair of codes from 123 up instead: the odd code for a message
 * from the other side, the even one for the viewer's own. ChatTypeFactory maps each code to a
 * layout; codes it does not know get the unsupported row.
 */
enum class HistoryMessageType(@JvmField val type: Int) {
    REVIEW(5),
    SYSTEM_MESSAGE(7),
    TIP(9),
    CHAT_START(11),
    CHAT_END(12),
    CALL_START(13),
    CALL_END(14),
    SESSION_EXTENDED(16),
    INCOMING_MESSAGE(123),
    OUTGOING_MESSAGE(124),
    INCOMING_SERVICE(125),
    OUTGOING_SERVICE(126),
    INCOMING_PRIVATE_MESSAGE(127),
    OUTGOING_PRIVATE_MESSAGE(128),
    INCOMING_AFTER_CHAT_MESSAGE(129),
    OUTGOING_AFTER_CHAT_MESSAGE(130),
    INCOMING_MISSED_CHAT(131),
    OUTGOING_MISSED_CHAT(132),
    INCOMING_COUPON(133),
    OUTGOING_COUPON(134),
    INCOMING_PICTURE(135),
    OUTGOING_PICTURE(136),
    UNSUPPORTED(-1);

    companion object {
        /**
         * Server types with an incoming/outgoing pair (chat message 3, service 6, private message 8,
         * after-chat message 15, missed chat 17, coupon 4, picture 10) and the incoming code of each.
         */
        private val SIDED = mapOf(3 to 123, 6 to 125, 8 to 127, 15 to 129, 17 to 131, 4 to 133, 10 to 135)

        /**
         * For example 3 gives INCOMING_MESSAGE, or OUTGOING_MESSAGE when outgoing; 12 gives
         * CHAT_END either way; null and unknown types give UNSUPPORTED.
         */
        @JvmStatic
        fun of(serverType: Int?, outgoing: Boolean): HistoryMessageType {
            // Adds 1 for outgoing: for example, 17 maps to 131, or to 132 when outgoing. A type
            // not in SIDED passes through unchanged, and null stays null.
            val code = SIDED[serverType]?.let { if (outgoing) it + 1 else it } ?: serverType
            // A linear scan over values(). Because -1 is UNSUPPORTED's own code, a server type of
            // -1 also lands there.
            return values().firstOrNull { it.type == code } ?: UNSUPPORTED
        }
    }
}
