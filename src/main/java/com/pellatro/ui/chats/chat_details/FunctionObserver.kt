package com.pellatro.ui.chats.chat_details

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    /**
     * Hash follows the wrapped function, matching equals, so equal observers hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
}
