/*
 * Holds a random advisor call's photo, name and error type, each defaulting to null.
 */
package com.pellatro.domain

data class CallRandomAdvisorState(
    val advisorPhoto: String? = null,
    val name: String? = null,
    val errorType: ErrorType? = null
)
