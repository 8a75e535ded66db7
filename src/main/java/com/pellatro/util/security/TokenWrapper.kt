package com.pellatro.util.security

/**
 * The auth token as read from storage; token is null when nobody is logged in (an Rx Single
 * cannot carry null itself).
 */
class TokenWrapper(val token: String?)
