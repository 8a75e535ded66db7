package com.pellatro.model

/**
 * The free-reading-text result; the app reads only the BaseResponse fields around it.
 */
class FreeReadingTextResponse
