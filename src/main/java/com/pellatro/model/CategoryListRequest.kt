package com.pellatro.model

/**
 * Asks for the whole category list; nothing but the credentials is sent.
 */
class CategoryListRequest : Secret()
