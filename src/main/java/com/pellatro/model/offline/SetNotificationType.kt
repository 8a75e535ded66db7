/*
 * Holds the codes 0 to 2 for advisor-online notifications; value() feeds
 * ExpertSetNotificationRequest.type, and getByValue reads a code back, so 7 or -1 become NEVER.
 */
package com.pellatro.model.offline

/**
 * When to notify the user that an advisor is back online, with the code the server uses.
 */
enum class SetNotificationType(private val code: Int) {
    NEVER(0),
    ONCE(1),
    ALWAYS(2);

    fun value(): Int = code

    companion object {
        /**
         * An unknown code reads as NEVER, so the result is never null.
         */
        @JvmStatic
        fun getByValue(value: Int): SetNotificationType = values().firstOrNull { it.code == value } ?: NEVER
    }
}
