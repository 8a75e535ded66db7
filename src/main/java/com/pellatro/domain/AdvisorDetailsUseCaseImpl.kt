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

/**
 * Each call reports its progress as Loading, then Success or Error, on its own shared flow instead
 * of returning a value.
 */
class AdvisorDetailsUseCaseImpl @Inject constructor(
    private val repo: AdvisorsRepo,
    private val restService: RestService,
    private val useCaseErrorHandler: UseCaseErrorHandler
) : AdvisorDetailsUseCase {

    /**
     * These flows have no replay and no buffer, so emit suspends until every current collector
     * takes the value, and values emitted with no collector are lost.
     */
    private val advisorDetailsFlow =
        MutableSharedFlow<UiStates<BaseResponse<ExpertProfileResponse>>>()
    private val turnOnOffNotificationFlow =
        MutableSharedFlow<UiStates<SetNotificationType>>()
    private val advisorReviewsFlow = MutableSharedFlow<UiStates<List<Review>>>()

    override suspend fun getAdvisorDetails(request: ExpertProfileRequest) {
        advisorDetailsFlow.emit(UiStates.Loading)
        try {
            val response = repo.getAdvisorDetails(request)
            if (response.status) {
                advisorDetailsFlow.emit(UiStates.Success(response))
            } else {
                // The shared error handler sees the failed response before collectors get the
                // Error state.
                useCaseErrorHandler.handleError(response)
                advisorDetailsFlow.emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            advisorDetailsFlow.emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }

    override suspend fun turnOnOffNotification(request: ExpertSetNotificationRequest) {
        turnOnOffNotificationFlow.emit(UiStates.Loading)
        try {
            val response = restService.setExpertNotification(request)
            if (response.status) {
                // The Success value comes from the request's type, not from the response body.
                turnOnOffNotificationFlow.emit(UiStates.Success(SetNotificationType.getByValue(request.type)))
            } else {
                // For ACCOUNT_REQUIRED only the error handler is told, and collectors get no state
                // after Loading.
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

    override fun getAdvisorDetailsFlow(): MutableSharedFlow<UiStates<BaseResponse<ExpertProfileResponse>>> {
        return advisorDetailsFlow
    }

    override fun getAdvisorReviews(): MutableSharedFlow<UiStates<List<Review>>> {
        return advisorReviewsFlow
    }

    override fun getTurnOnOffNotificationFlow(): MutableSharedFlow<UiStates<SetNotificationType>> {
        return turnOnOffNotificationFlow
    }

    /**
     * This overload has the same name as the flow getter above. It does the fetch and emits into
     * that flow.
     */
    override suspend fun getAdvisorReviews(request: ExpertReviewsRequest) {
        getAdvisorReviews().emit(UiStates.Loading)
        try {
            val response = restService.getAdvisorReviews(request)
            if (response.status) {
                getAdvisorReviews().emit(UiStates.Success(response.result))
            } else {
                useCaseErrorHandler.handleError(response)
                getAdvisorReviews().emit(UiStates.Error(Throwable(response.errorMsg)))
            }
        } catch (e: Exception) {
            getAdvisorReviews().emit(UiStates.Error(e))
            e.printStackTrace()
        }
    }
}
