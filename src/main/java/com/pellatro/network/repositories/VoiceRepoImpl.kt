/*
 * Sends voice messages through RestService: createAudioEntity passes its request through, and
 * uploadAudio wraps the recording and its text fields as multipart parts.
 */
package com.pellatro.network.repositories

import android.webkit.MimeTypeMap
import com.pellatro.model.BaseResponse
import com.pellatro.model.Secret
import com.pellatro.model.audio.AudioResponse
import com.pellatro.model.audio.CreateAudioEntityRequest
import com.pellatro.model.audio.CreateAudioEntityResponse
import com.pellatro.network.retrofit.RestService
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class VoiceRepoImpl @Inject constructor(
    private val service: RestService
) : VoiceRepo {

    override suspend fun createAudioEntity(request: CreateAudioEntityRequest): BaseResponse<CreateAudioEntityResponse> {
        return service.createAudioEntity(request)
    }

    /**
     * The recording goes as the "audio" file part, typed from its extension; entity id, secret and
     * auth go as text parts, as in the image upload.
     */
    override suspend fun uploadAudio(file: File, entityId: Int): BaseResponse<AudioResponse> {
        // One Secret instance supplies both the secret and the auth parts, so the two always come
        // from the same values.
        val secret = Secret()
        // The MIME type comes from Android's extension table; a file such as "rec.xyz", or one
        // with no extension, falls back to application/octet-stream.
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "application/octet-stream"
        // The parts must stay in the order of sendAudioMultipart's parameters. A null secret or
        // auth is sent as an empty text part, and a file that cannot be read fails only when the
        // body is written.
        return service.sendAudioMultipart(
            MultipartBody.Part.createFormData("audio", file.name, file.asRequestBody(type.toMediaType())),
            entityId.toString().toTextBody(),
            secret.getSecret().orEmpty().toTextBody(),
            secret.getAuth().orEmpty().toTextBody()
        )
    }

    /**
     * Sends each plain value, such as the entity id 42 as "42", as a text/plain part.
     */
    private fun String.toTextBody() = toRequestBody("text/plain".toMediaType())
}
