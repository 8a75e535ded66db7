/*
 * Declares sendVoiceRecord for a RecordedFile with a message uid and chunk values, and voiceFlow,
 * where callers observe its VoiceRecordUiStates outcomes.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.audioplayer.RecordedFile
import com.pellatro.ui.audiorecord.VoiceRecordUiStates
import kotlinx.coroutines.flow.SharedFlow

interface VoiceUseCase {
    val voiceFlow: SharedFlow<UiStates<VoiceRecordUiStates>>
    suspend fun sendVoiceRecord(
        recordedFile: RecordedFile,
        messageUid: Int,
        numberOfChunks: Int,
        chunkIndex: Int?
    )
}
