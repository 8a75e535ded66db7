/*
 * The two results a PIN check can give, with no pending or partial state.
 */
package com.pellatro.ui.pin

/**
 * Outcome of checking an entered PIN against the stored one.
 */
enum class AuthenticationState {
    AUTHENTICATED,
    INVALID_AUTHENTICATION
}
