package com.pellatro.model

/**
 * The result type of calls that answer with an empty JSON array as result, such as the advisor
 * count, whose number comes in BaseResponse.count. Being a list, it reads that array without
 * error.
 */
class EmptyArrayResponse : ArrayList<Any?>()
