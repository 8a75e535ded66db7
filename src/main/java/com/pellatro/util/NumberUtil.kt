/*
 * Tests for a whole number by trying to parse a Long, so "1.5" and " 7" are rejected.
 */
package com.pellatro.util

object NumberUtil {
    /**
     * True for a whole number such as "42" or "-7" that fits in a Long; false for null, empty
     * and anything else.
     */
    @JvmStatic
    fun isNumeric(text: String?): Boolean = text?.toLongOrNull() != null
}
