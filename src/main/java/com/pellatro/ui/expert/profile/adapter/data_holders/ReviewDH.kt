/*
 * Holds one review entry: string id, Float rating, author name, date text.
 */
package com.pellatro.ui.expert.profile.adapter.data_holders

data class ReviewDH(
    val id: String,
    val review: Float,
    val userName: String,
    val date: String
)
