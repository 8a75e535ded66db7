/*
 * Declares chat image upload, whose outcome is read from uploadedImagesFlow rather than returned.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.history.ChatPicture
import com.pellatro.model.history.UploadChatImagesRequest
import kotlinx.coroutines.flow.SharedFlow

interface ChatHistoryUseCase {
    val uploadedImagesFlow: SharedFlow<UiStates<List<ChatPicture>>>
    suspend fun uploadImages(request: UploadChatImagesRequest)
}
