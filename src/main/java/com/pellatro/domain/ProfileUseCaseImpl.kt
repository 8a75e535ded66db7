/*
 * Loads profile details through ProfileRepo and streams Loading, then Success or Error, on
 * profileDetailsFlow. On a false status the response goes to the shared error handler. The Error
 * then still carries response.result, while thrown exceptions yield an Error without one.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.history.ProfileDetailsRequest
import com.pellatro.model.history.User
import com.pellatro.network.repositories.ProfileRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject

class ProfileUseCaseImpl @Inject constructor(
    private val repo: ProfileRepo,
    private val useCaseErrorHandler: UseCaseErrorHandler
) : ProfileUseCase {

    override val profileDetailsFlow = MutableSharedFlow<UiStates<User>>()

    override suspend fun getProfileDetails(request: ProfileDetailsRequest) {
        // Loading goes out before the request and, with no replay, is lost if no collector is
        // subscribed yet.
        profileDetailsFlow.emit(UiStates.Loading)

        try {
            val response = repo.getProfileDetails(request)

            if (response.status) {
                profileDetailsFlow.emit(UiStates.Success(response.result))
            } else {
                useCaseErrorHandler.handleError(response)
                // Unlike MethodsUseCaseImpl, this failure state keeps response.result alongside
                // the message.
                profileDetailsFlow.emit(
                    UiStates.Error(
                        Throwable(response.errorMsg),
                        response.result
                    )
                )
            }
        } catch (e: Exception) {
            profileDetailsFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
