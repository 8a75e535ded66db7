/*
 * Defines advisor detail loading, review loading and notification toggling, where each suspend
 * call reports its state on its own shared flow rather than returning a value.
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
import kotlinx.coroutines.flow.SharedFlow

interface AdvisorDetailsUseCase {
    val advisorDetailsFlow: SharedFlow<UiStates<BaseResponse<ExpertProfileResponse>>>
    suspend fun getAdvisorDetails(body: ExpertProfileRequest)
    /**
     * Reviews arrive as a plain list, while the details flow keeps the BaseResponse wrapper.
     */
    val advisorReviews: SharedFlow<UiStates<List<Review>>>
    val turnOnOffNotificationFlow: SharedFlow<UiStates<SetNotificationType>>
    suspend fun turnOnOffNotification(body: ExpertSetNotificationRequest)
    suspend fun getAdvisorReviews(body: ExpertReviewsRequest)
}
