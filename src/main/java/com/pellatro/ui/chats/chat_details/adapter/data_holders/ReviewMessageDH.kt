/*
 * Holds one review message's rating, text, date and a show-thanks flag.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

data class ReviewMessageDH(
    override val id: Int,
    val rating: Float,
    val reviewMessage: String,
    val date: String,
    val showThanks: Boolean,
) : BaseMessageDH()
