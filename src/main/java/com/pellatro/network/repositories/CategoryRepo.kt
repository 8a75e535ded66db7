/*
 * Contract for category and filter lookups in two styles: three RxJava Single methods that do
 * their work when subscribed, and two suspend methods for coroutine callers.
 */
package com.pellatro.network.repositories

import com.pellatro.core.socket.model.Category
import com.pellatro.model.BaseResponse
import com.pellatro.model.CategoryFilter
import com.pellatro.model.FilterCategory
import io.reactivex.rxjava3.core.Single

interface CategoryRepo {

    fun getSimpleCategories(): Single<BaseResponse<List<Category>>>

    fun getSimpleCategoryFilter(): Single<BaseResponse<List<FilterCategory>>>

    /**
     * Unlike the other methods, this one yields the bare list without the BaseResponse wrapper.
     */
    fun getCategoryFilter(): Single<List<CategoryFilter>>

    suspend fun getAdvisorsCategories(): BaseResponse<List<Category>>

    suspend fun getFilterCategories(): BaseResponse<List<FilterCategory>>
}
