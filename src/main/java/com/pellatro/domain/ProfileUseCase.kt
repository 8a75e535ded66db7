/*
 * Profile-details contract: getProfileDetails starts a load, and its User state arrives on
 * profileDetailsFlow.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.history.ProfileDetailsRequest
import com.pellatro.model.history.User
import kotlinx.coroutines.flow.SharedFlow

interface ProfileUseCase {

    suspend fun getProfileDetails(request: ProfileDetailsRequest)
    val profileDetailsFlow: SharedFlow<UiStates<User>>

}
