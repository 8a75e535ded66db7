package com.pellatro.model

/**
 * Asks for the brand data of the app the secret names.
 */
class GetBrandRequest : Secret()
