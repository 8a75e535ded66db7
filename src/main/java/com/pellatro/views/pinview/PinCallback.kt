/*
 * Callback contract for PinView in which only pinEntered must be implemented; the left key does
 * nothing unless overridden.
 */
package com.pellatro.views.pinview

/**
 * Events of [PinView]: a complete four-digit PIN, and the keypad's left key. Screens without a
 * left-key action (the keypad hides it) keep the default, which ignores the key.
 */
interface PinCallback {
    fun pinEntered(pin: String)
    fun onLeftButtonClicked() = Unit
}
