/*
 * Loads the language filter list through the languages repository and publishes Loading, then
 * Success with the result list, or Error, on languagesForFilterFlow. A refused answer passes
 * through the shared error handler first. An exception goes straight to Error.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.LanguageFilter
import com.pellatro.network.repositories.LanguagesRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class LanguagesUseCaseImpl @Inject constructor(
    private val repo: LanguagesRepo,
    private val useCaseErrorHandler: UseCaseErrorHandler
) : LanguagesUseCase {

    /**
     * Has no replay, so a state emitted with no collector is dropped; collect before calling
     * getLanguagesForFilter.
     */
    override val languagesForFilterFlow = MutableSharedFlow<UiStates<List<LanguageFilter>>>()

    override suspend fun getLanguagesForFilter() {
        languagesForFilterFlow.emit(UiStates.Loading)
        try {
            val response = repo.getLanguagesForFilter()
            if (response.status) {
                languagesForFilterFlow.emit(UiStates.Success(response.result))
            } else {
                useCaseErrorHandler.handleError(response)
                languagesForFilterFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            languagesForFilterFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
