/*
 * Sends add-favorite and remove-favorite requests through RestService and reports each call's
 * progress on its own shared flow. Both methods follow the same order: emit Loading, call the
 * service, then either emit Success with the request's expertId or pass the failed response to
 * UseCaseErrorHandler and emit Error. Thrown exceptions also become Error.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.AddToFavouritesRequest
import com.pellatro.model.RemoveFromFavoriteRequest
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class FavoriteUseCaseImpl @Inject constructor(
    private val restService: RestService,
    private val useCaseErrorHandler: UseCaseErrorHandler
) : FavoriteUseCase {
    /**
     * Created with no replay and no buffer, so each emit waits until current collectors take the
     * value, and values emitted while nothing collects are dropped; collectors should subscribe
     * before the calls are made.
     */
    override val addToFavoriteFlow = MutableSharedFlow<UiStates<Long>>()
    override val removeFromFavoriteFlow = MutableSharedFlow<UiStates<Long>>()

    override suspend fun addToFavorites(addToFavouritesRequest: AddToFavouritesRequest) {
        addToFavoriteFlow.emit(UiStates.Loading)
        try {
            val response = restService.addToFavorite(addToFavouritesRequest)
            if (response.status) {
                addToFavoriteFlow.emit(UiStates.Success(addToFavouritesRequest.expertId))
            } else {
                useCaseErrorHandler.handleError(response)
                // A failure whose errorCode equals ACCOUNT_REQUIRED gets no Error, so Loading
                // stays the last emitted state and handleError is the only reaction to it.
                if (response.errorCode != useCaseErrorHandler.ACCOUNT_REQUIRED) {
                    addToFavoriteFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
                }
            }
        } catch (e: Exception) {
            addToFavoriteFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    override suspend fun removeFromFavorites(removeFromFavoriteRequest: RemoveFromFavoriteRequest) {
        removeFromFavoriteFlow.emit(UiStates.Loading)
        try {
            val response = restService.removeFromFavorite(removeFromFavoriteRequest)
            if (response.status) {
                removeFromFavoriteFlow.emit(UiStates.Success(removeFromFavoriteRequest.expertId))
            } else {
                useCaseErrorHandler.handleError(response)
                if (response.errorCode != useCaseErrorHandler.ACCOUNT_REQUIRED) {
                    removeFromFavoriteFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
                }
            }
        } catch (e: Exception) {
            removeFromFavoriteFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
