/*
 * Outgoing picture row carrying a nullable content URL and Uri, a time, a retry flag and
 * status-icon state.
 */
package com.pellatro.ui.chats.chat_details.adapter.data_holders

import android.net.Uri

data class OutgoingPictureDH(
    override val id: Int,
    val contentUrl: String?,
    val contentUri: Uri?,
    val time: String,
    val showRetry: Boolean,
    val statusIconRes: Int?,
    val showStatusIcon: Boolean
) : BaseMessageDH()
