/*
 * Loads an advisor's profile, turns notifications for an advisor on or off, and fetches an
 * advisor's reviews. Each result is published as UiStates on a shared flow instead of being
 * returned. Every method emits Loading, makes one network call, and then emits Success or Error,
 * so collectors must subscribe before calling. Profiles come through the advisors repository,
 * while notifications and reviews use the REST service directly.
 */
package com.pellatro.domain

import com.base.UiStates
import com.pellatro.model.BaseResponse
import com.pellatro.model.ExpertProfileRequest
import com.pellatro.model.ExpertProfileResponse
import com.pellatro.model.ExpertReviewsRequest
import com.pellatro.model.Review
import com.pellatro.model.offline.ExpertSetNotificationRequest
import com.pellatro.model.offline.SetNotificationType
import com.pellatro.network.repositories.AdvisorsRepo
import com.pellatro.network.retrofit.RestService

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow

class AdvisorDetailsUseCaseImpl @Inject constructor(
    private val repo: AdvisorsRepo,
    private val restService: RestService,
    private val useCaseErrorHandler: UseCaseErrorHandler
) : AdvisorDetailsUseCase {

    /**
     * None of these flows has replay or a buffer, so a state reaches only collectors already
     * subscribed, and emit suspends until each of them has taken it.
     */
    override val advisorDetailsFlow =
        MutableSharedFlow<UiStates<BaseResponse<ExpertProfileResponse>>>()
    override val turnOnOffNotificationFlow =
        MutableSharedFlow<UiStates<SetNotificationType>>()
    override val advisorReviews = MutableSharedFlow<UiStates<List<Review>>>()

    override suspend fun getAdvisorDetails(request: ExpertProfileRequest) {
        advisorDetailsFlow.emit(UiStates.Loading)
        try {
            val response = repo.getAdvisorDetails(request)
            if (response.status) {
                advisorDetailsFlow.emit(UiStates.Success(response))
            } else {
                // A response whose status is false goes to the shared handler first; the Error
                // state then carries the server's error message.
                useCaseErrorHandler.handleError(response)
                advisorDetailsFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            // Thrown exceptions, such as network or parsing failures, become Error states instead
            // of propagating to the caller.
            advisorDetailsFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    override suspend fun turnOnOffNotification(request: ExpertSetNotificationRequest) {
        turnOnOffNotificationFlow.emit(UiStates.Loading)
        try {
            val response = restService.setExpertNotification(request)
            if (response.status) {
                // Success carries the notification type taken from the request, not data from the
                // response.
                turnOnOffNotificationFlow.emit(UiStates.Success(SetNotificationType.getByValue(request.type)))
            } else {
                // Only the ACCOUNT_REQUIRED code goes to the shared handler, and then no Error is
                // emitted, so Loading stays the last state collectors saw.
                if (response.errorCode == useCaseErrorHandler.ACCOUNT_REQUIRED) {
                    useCaseErrorHandler.handleError(response)
                } else {
                    turnOnOffNotificationFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
                }
            }
        } catch (e: Exception) {
            turnOnOffNotificationFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    override suspend fun getAdvisorReviews(request: ExpertReviewsRequest) {
        advisorReviews.emit(UiStates.Loading)
        try {
            val response = restService.getAdvisorReviews(request)
            if (response.status) {
                // Only the review list is emitted; the rest of the response wrapper is dropped.
                advisorReviews.emit(UiStates.Success(response.result))
            } else {
                useCaseErrorHandler.handleError(response)
                advisorReviews.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            advisorReviews.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
