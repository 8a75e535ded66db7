/*
 * Implements CategoryRepo over RestService and builds each request itself, so callers pass
 * nothing: a new CategoryListRequest for category lists and a new Secret for filter calls. Most
 * methods hand back the service result untouched. getCategoryFilter alone reshapes its Rx
 * response, mapping a CategoriesFilterResponse to a plain list through a shared mapper.
 */
package com.pellatro.network.repositories

import com.pellatro.core.socket.model.Category
import com.pellatro.model.BaseResponse
import com.pellatro.model.CategoriesFilterResponse
import com.pellatro.model.CategoryFilter
import com.pellatro.model.CategoryListRequest
import com.pellatro.model.FilterCategory
import com.pellatro.model.Secret
import com.pellatro.network.retrofit.RestService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject

class CategoryRepoImpl @Inject constructor(
    private val service: RestService
) : CategoryRepo {

    override fun getSimpleCategories(): Single<BaseResponse<List<Category>>> {
        return service.categorySimpleList(CategoryListRequest())
    }

    override fun getSimpleCategoryFilter(): Single<BaseResponse<List<FilterCategory>>> {
        return service.getSimpleCategoryFilter(Secret())
    }

    /**
     * The mapper keeps only the response's result entries, so anything else in
     * CategoriesFilterResponse never reaches subscribers.
     */
    override fun getCategoryFilter(): Single<List<CategoryFilter>> {
        return service.getCategoryFilterRx(Secret()).map(CategoryFilterMapper.instance)
    }

    override suspend fun getAdvisorsCategories(): BaseResponse<List<Category>> {
        return service.categories(CategoryListRequest())
    }

    override suspend fun getFilterCategories(): BaseResponse<List<FilterCategory>> {
        return service.getFilterCategories(Secret())
    }

    /**
     * RxJava Function used with Single.map, so it runs once on each successful response and is
     * skipped when the Single errors.
     */
    private class CategoryFilterMapper : Function<CategoriesFilterResponse, List<CategoryFilter>> {

        companion object {
            /**
             * A single stateless instance is reused by every getCategoryFilter call.
             */
            val instance = CategoryFilterMapper()
        }

        override fun apply(t: CategoriesFilterResponse): List<CategoryFilter> {
            return t.toCategoryFilters()
        }

        /**
         * toList turns result into a read-only List, so subscribers get a List whatever collection
         * type result has.
         */
        private fun CategoriesFilterResponse.toCategoryFilters() = result.toList()
    }
}
