/*
 * Contract for fetching the language list used by filters, wrapped in BaseResponse.
 */
package com.pellatro.network.repositories

import com.pellatro.model.BaseResponse
import com.pellatro.model.LanguageFilter

interface LanguagesRepo {

    suspend fun getLanguagesForFilter(): BaseResponse<List<LanguageFilter>>
}
