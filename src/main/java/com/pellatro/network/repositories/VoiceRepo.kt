/*
 * Contract for voice-message calls with no Retrofit types: callers pass a plain File and entity
 * id, and VoiceRepoImpl builds the request parts.
 */
package com.pellatro.network.repositories

import com.pellatro.model.BaseResponse
import com.pellatro.model.audio.AudioResponse
import com.pellatro.model.audio.CreateAudioEntityRequest
import com.pellatro.model.audio.CreateAudioEntityResponse
import java.io.File

/**
 * A voice message is sent in two steps: createAudioEntity reserves the chat entity, then
 * uploadAudio sends the recording for that entity id.
 */
interface VoiceRepo {

    suspend fun createAudioEntity(request: CreateAudioEntityRequest): BaseResponse<CreateAudioEntityResponse>

    suspend fun uploadAudio(file: File, entityId: Int): BaseResponse<AudioResponse>
}
