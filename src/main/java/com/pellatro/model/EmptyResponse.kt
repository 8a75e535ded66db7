package com.pellatro.model

/**
 * The result type of calls whose answer carries nothing beyond the BaseResponse fields. Any
 * object the server sends as result is read into it and dropped.
 */
class EmptyResponse
