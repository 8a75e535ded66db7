/*
 * Maps a Boolean PIN check result to an AuthenticationState, true to AUTHENTICATED and false to
 * INVALID_AUTHENTICATION, with one shared instance for Rx map calls.
 */
package com.pellatro.ui.pin

import io.reactivex.rxjava3.functions.Function

internal class AuthenticationMapper :
    Function<Boolean, AuthenticationState> {
    override fun apply(result: Boolean): AuthenticationState {
        return toAuthenticationState(result!!)
    }

    fun toAuthenticationState(result: Boolean): AuthenticationState {
        return if (result) AuthenticationState.AUTHENTICATED else AuthenticationState.INVALID_AUTHENTICATION
    }

    companion object {
        val instance = AuthenticationMapper()
    }
}
