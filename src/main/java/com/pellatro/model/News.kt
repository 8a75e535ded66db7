package com.pellatro.model

/**
 * An entry of the article list; the list is only passed on as it came.
 */
class News
