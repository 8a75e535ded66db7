package com.pellatro.domain

/**
 * The advice tips shown while a random advisor is being found, in the server's order.
 */
data class RandomTipsState(
    val tips: List<String>
)
