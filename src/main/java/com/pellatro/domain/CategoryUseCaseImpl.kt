/*
 * Fetches category lists from the repository and publishes each outcome as a UiStates value on a
 * shared flow, while the remaining lists are handed straight through as RxJava Singles. Both
 * suspend loaders follow the same path: a true status emits Success with the result, a false
 * status first passes the response to the error handler and then emits Error with its message, and
 * any exception becomes Error. Collectors must already be subscribed when a loader runs.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.core.socket.model.Category
import com.pellatro.model.BaseResponse
import com.pellatro.model.CategoryFilter
import com.pellatro.model.FilterCategory
import com.pellatro.network.repositories.CategoryRepo
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow

class CategoryUseCaseImpl @Inject constructor(
    private val repository: CategoryRepo,
    private val errorHandler: UseCaseErrorHandler
) : CategoryUseCase {
    /**
     * A default MutableSharedFlow keeps no replay or buffer, so an emission with no collector is
     * lost and emit suspends until every current collector has taken it.
     */
    override val categoriesFlow: MutableSharedFlow<UiStates<List<Category>>> = MutableSharedFlow()
    override val filterCategoriesFlow: MutableSharedFlow<UiStates<List<FilterCategory>>> = MutableSharedFlow()

    override suspend fun getAdvisorsCategories() {
        try {
            val response = repository.getAdvisorsCategories()
            if (response.status) {
                categoriesFlow.emit(UiStates.Success(response.result))
            } else {
                errorHandler.handleError(response)
                // The Throwable is built from errorMsg, so a null message gives an Error without
                // text.
                categoriesFlow.emit(UiStates.Error(Throwable(response.errorMsg)))

            }
        } catch (e: Exception) {
            categoriesFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    /**
     * The getter runs on every read, so each access asks the repository for a new Single.
     */
    override val categoryFilter: Single<List<CategoryFilter>>
        get() = repository.getCategoryFilter()

    override suspend fun getFilterCategories() {
        try {
            val response = repository.getFilterCategories()
            if (response.status) {
                filterCategoriesFlow.emit(UiStates.Success(response.result))
            } else {
                errorHandler.handleError(response)
                filterCategoriesFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            filterCategoriesFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    override val simpleCategories: Single<BaseResponse<List<Category>>>
        get() = repository.getSimpleCategories()

    override val simpleCategoryFilter: Single<BaseResponse<List<FilterCategory>>>
        get() = repository.getSimpleCategoryFilter()
}
