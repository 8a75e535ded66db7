package com.pellatro.model.history

import android.net.Uri

/**
 * A picture to send in the chat with opponentId. mid is the client-side id of the message that
 * will show it. Sent as multipart parts, not as JSON.
 */
data class UploadChatImagesRequest(
    val opponentId: Long,
    val mid: String,
    val imageUri: Uri
)
