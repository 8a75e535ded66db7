package com.pellatro.model

/**
 * Asks for the signed-in user's balance; the user is known from the auth token alone.
 */
class MyBalanceRequest : Secret()
