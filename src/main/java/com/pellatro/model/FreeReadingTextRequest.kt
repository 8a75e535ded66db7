package com.pellatro.model

/**
 * Asks for the free-readings offer text of the user the auth token names.
 */
class FreeReadingTextRequest : Secret()
