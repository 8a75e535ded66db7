/*
 * Implements LanguagesRepo by calling RestService.getLanguageForFilter with a new Secret each time
 * and returning the wrapped language list unchanged.
 */
package com.pellatro.network.repositories

import com.pellatro.model.BaseResponse
import com.pellatro.model.LanguageFilter
import com.pellatro.model.Secret
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject

class LanguagesRepoImpl @Inject constructor(
    private val service: RestService
) : LanguagesRepo {

    override suspend fun getLanguagesForFilter(): BaseResponse<List<LanguageFilter>> {
        return service.getLanguageForFilter(Secret())
    }
}
