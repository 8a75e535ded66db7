/*
 * Declares adding and removing favourites; each suspend call publishes its UiStates, carrying a
 * Long, on its own shared flow.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.AddToFavouritesRequest
import com.pellatro.model.RemoveFromFavoriteRequest
import kotlinx.coroutines.flow.SharedFlow

interface FavoriteUseCase {
    val addToFavoriteFlow: SharedFlow<UiStates<Long>>

    suspend fun addToFavorites(request: AddToFavouritesRequest)

    val removeFromFavoriteFlow: SharedFlow<UiStates<Long>>

    suspend fun removeFromFavorites(request: RemoveFromFavoriteRequest)
}
