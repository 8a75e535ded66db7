package com.pellatro.model

/**
 * Logs out the user the auth token names.
 */
class LogoutRequest : Secret()
