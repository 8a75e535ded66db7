/*
 * Models a result as loading, success with data, or error with a throwable, optional payload and
 * code.
 */
package com.base

sealed class UiStates<out T> {
    object Loading : UiStates<Nothing>()

    data class Success<out T>(val data: T) : UiStates<T>()

    data class Error<out T>(val t: Throwable, val error: T? = null, val errorCode: Int = 0) : UiStates<T>()
}
