package com.pellatro.model

/**
 * The logout result; nothing of it is read, since local data is cleared either way.
 */
class LogoutResponse
