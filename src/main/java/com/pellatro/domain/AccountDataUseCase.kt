/*
 * Exposes account deletion as a suspend call whose progress and result are published on a shared
 * flow, not returned.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.Secret
import kotlinx.coroutines.flow.SharedFlow

interface AccountDataUseCase {
    val deleteAccountFlow: SharedFlow<UiStates<BaseResponse<EmptyResponse>>>

    suspend fun deleteAccount(body: Secret)
}
