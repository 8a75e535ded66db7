/*
 * Maps a free-form result string onto one of the two known result types.
 */
package com.pellatro.payments.adyen

import java.util.Locale

enum class DropInResultType(val type: String) {
    Unknown("Unknown"),
    Complete("Complete");

    companion object {

        @JvmStatic
        fun parseFromString(type: String?): DropInResultType {
            return when {
                // The comparison ignores case, so "COMPLETE" matches, while null or any other text
                // falls back to Unknown.
                type?.lowercase(Locale.getDefault()) == Complete.type.lowercase(Locale.getDefault()) -> Complete
                else -> Unknown
            }
        }
    }
}
