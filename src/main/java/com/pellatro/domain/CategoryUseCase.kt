/*
 * Declares category access in two styles: RxJava Single sources for simple categories and filters,
 * and suspend loaders declared next to a shared flow of UI states each. Implementations decide
 * what the loaders emit on those flows.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.core.socket.model.Category
import com.pellatro.model.BaseResponse
import com.pellatro.model.CategoryFilter
import com.pellatro.model.FilterCategory
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.SharedFlow

interface CategoryUseCase {
    val simpleCategories: Single<BaseResponse<List<Category>>>
    val categoryFilter: Single<List<CategoryFilter>>
    val simpleCategoryFilter: Single<BaseResponse<List<FilterCategory>>>

    val filterCategoriesFlow: SharedFlow<UiStates<List<FilterCategory>>>
    suspend fun getFilterCategories()

    val categoriesFlow: SharedFlow<UiStates<List<Category>>>
    suspend fun getAdvisorsCategories()
}
