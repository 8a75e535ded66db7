/*
 * Converts an EventProperty's raw value according to its type text, compared case-insensitively.
 * Numeric types convert any Number and otherwise fall back to the value's text. For example, 3.7
 * with type Int becomes 3. A string type, an unknown type or a null type casts the value to
 * String.
 */
package com.pellatro.util.analytics.common

internal object Extensions {

    fun EventProperty.toTypedValue(): Any {
        return when (type?.lowercase()) {
            "string" -> value as String
            "int", "integer" -> (value as? Number)?.toInt() ?: value.toString()
            "long" -> (value as? Number)?.toLong() ?: value.toString()
            "double" -> (value as? Number)?.toDouble() ?: value.toString()
            "float" -> (value as? Number)?.toFloat() ?: value.toString()
            else -> value as String
        }
    }
}
