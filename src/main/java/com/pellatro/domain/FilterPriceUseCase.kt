/*
 * Declares a price-filter fetch that takes a Secret and delivers its outcome through
 * filterPriceFlow instead of returning it.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.PriceFilter
import com.pellatro.model.Secret
import kotlinx.coroutines.flow.SharedFlow

interface FilterPriceUseCase {
    suspend fun getFilterPrice(secret: Secret)
    val filterPriceFlow: SharedFlow<UiStates<PriceFilter>>
}
