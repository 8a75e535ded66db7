/*
 * Sends a recorded voice message in two server steps and reports on voiceFlow: Loading, then one
 * Success or Error. The first step creates an audio entity; the second uploads the file against
 * its id. It has no error handler, so refused answers never trigger sign-out or sign-up; they only
 * become Error with the server's message.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.audioplayer.RecordedFile
import com.pellatro.model.audio.CreateAudioEntityRequest
import com.pellatro.network.repositories.VoiceRepo
import com.pellatro.ui.audiorecord.VoiceRecordUiStates
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class VoiceUseCaseImpl @Inject constructor(
    private val repo: VoiceRepo
) : VoiceUseCase {

    /**
     * Has no replay, so collectors must subscribe before sendVoiceRecord runs.
     */
    override val voiceFlow = MutableSharedFlow<UiStates<VoiceRecordUiStates>>()

    /**
     * The caller passes the chat room id as messageUid, the recording's length as numberOfChunks
     * and the id of the message being replied to (or null) as chunkIndex. The audio entity is
     * created in that room first, then the file is uploaded for it; Success carries the upload's
     * answer, whose status says whether the server is still processing the audio.
     */
    override suspend fun sendVoiceRecord(
        recordedFile: RecordedFile,
        messageUid: Int,
        numberOfChunks: Int,
        chunkIndex: Int?
    ) {
        voiceFlow.emit(UiStates.Loading)
        try {
            val created = repo.createAudioEntity(CreateAudioEntityRequest(messageUid, numberOfChunks, chunkIndex))
            val entityId = created.result?.entityId
            // A success without an entity id counts as failure, because the upload needs that id;
            // the upload is then skipped.
            if (!created.status || entityId == null) {
                voiceFlow.emit(UiStates.Error(Throwable(created.errorMsg)))
                return
            }
            // Reached only with a confirmed entity id from the first step.
            val uploaded = repo.uploadAudio(recordedFile.file, entityId)
            if (uploaded.status) {
                voiceFlow.emit(UiStates.Success(VoiceRecordUiStates(fileIsSentResponse = uploaded.result)))
            } else {
                voiceFlow.emit(UiStates.Error(Throwable(uploaded.errorMsg)))
            }
        } catch (e: Exception) {
            voiceFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
