/*
 * Uploads one chat image and reports on a shared flow: Loading first, then Success with the
 * returned pictures or Error. The image is checked before any network work, and a failed check
 * ends the call. Otherwise auth, secret and the message id go into a multipart form map, sent with
 * the file as part "files" for the opponent id. Exceptions thrown during the check, the form
 * building or the upload are reported as Error.
 */
package com.pellatro.domain

import android.app.Application
import com.base.UiStates
import com.pellatro.model.Secret
import com.pellatro.model.history.ChatPicture
import com.pellatro.model.history.UploadChatImagesRequest
import com.pellatro.network.retrofit.RestService
import com.pellatro.util.ImageUtils
import com.pellatro.util.RetrofitUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.RequestBody

class ChatHistoryUseCaseImpl @Inject constructor(
    private val application: Application,
    private val restService: RestService,
    private val errorHandler: UseCaseErrorHandler
) : ChatHistoryUseCase {
    override val uploadedImagesFlow: MutableSharedFlow<UiStates<List<ChatPicture>>> = MutableSharedFlow()

    override suspend fun uploadImages(request: UploadChatImagesRequest) {
        // This is emitted before validation, so a failed image check still follows a Loading
        // state.
        uploadedImagesFlow.emit(UiStates.Loading)
        try {
            if (ImageUtils.checkImage(application.applicationContext, request.imageUri) != ImageUtils.ImageStatus.VALID_IMAGE) {
                // Every non-valid status is reported with the INVALID_IMAGE message, not the
                // specific status returned.
                uploadedImagesFlow.emit(UiStates.Error(Throwable(ImageUtils.getImageErrorMessage(application.applicationContext, ImageUtils.ImageStatus.INVALID_IMAGE))))
                // Returning here skips both the Secret creation and the upload call.
                return
            }
            val secret = Secret()
            // The map keys become the multipart form field names sent with the file part.
            val map = HashMap<String, RequestBody>()
            map["auth"] = RetrofitUtil.toRequestBody(secret.getAuth())
            map["secret"] = RetrofitUtil.toRequestBody(secret.getSecret())
            map["mid"] = RetrofitUtil.toRequestBody(request.mid)
            val oppId = request.opponentId
            val response = restService.uploadImage(
                oppId,
                map,
                RetrofitUtil.prepareFilePart(
                    application.applicationContext,
                    "files",
                    request.imageUri
                )
            )
            if (response.status) {
                uploadedImagesFlow.emit(UiStates.Success(response.result))
            } else {
                errorHandler.handleError(response)
                uploadedImagesFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        }
        catch (e: Exception){
           uploadedImagesFlow.emit(UiStates.Error(e))
           e.printStackTrace()
        }
    }
}
