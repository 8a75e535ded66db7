/*
 * Sends a per-expert notification setting through restService. If the server answers with a
 * mandatory sign-up popup, the presenter lets the user sign up and then resends the same request.
 * setExpertNotification caches the request and records a return screen and action in
 * MandatorySignUpHelper before sending. handleAfterMandatorySignIn later reads that cache, resends
 * it and clears the helper state. The helper is therefore state shared between the two calls, and
 * the second call does nothing unless a request is cached.
 */
package com.pellatro.presentation.expert.notification

import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.offline.ExpertSetNotificationRequest
import com.pellatro.model.offline.SetNotificationType
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.presentation.base.BasePresenter
import com.pellatro.ui.authorization.mandatory_sign_up.CachedData
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpAction
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.ui.authorization.mandatory_sign_up.ReturnResultDestinationScreen

class ExpertNotificationPresenter(
    tag: Any?,
    private val mandatorySignUpHelper: MandatorySignUpHelper
): BasePresenter<ExpertNotificationContract.View>(), ExpertNotificationContract.Presenter {

    init {
        setRequestTag(tag)
    }

    private fun sendNotification(request: ExpertSetNotificationRequest, type: SetNotificationType) {
        restService.setExpertNotificationInChat(request).enqueue(
            object : CancelableCallback<BaseResponse<EmptyResponse>>(
                requestTag
            ) {
                override fun onError(error: Throwable) {
                    // hideLoading runs on both paths before the outcome is shown.
                    view?.hideLoading()
                    view?.showError(error.message)
                }

                override fun onResponse(response: BaseResponse<EmptyResponse>) {
                    view?.hideLoading()
                    // With errorCode 24 the response popup goes to startMandatorySignIn instead of
                    // reporting a result, and the cached request stays in the helper for a later
                    // resend.
                    if (response.errorCode == 24) {
                        val popup = response.popup
                        view?.startMandatorySignIn(popup)
                    } else {
                        view?.showSetExpertNotificationResult(type)
                    }
                }
            })
    }


    private fun submitCachedNotification() {
        // Only a cached request triggers a resend; its type is rebuilt from the stored int through
        // getByValue.
        mandatorySignUpHelper.cachedData.expertSetNotificationRequest?.let {
            val type =
                SetNotificationType.getByValue(it.type)
            sendNotification(it, type)
            // The helper state is cleared as soon as the resend is queued, not when it completes.
            mandatorySignUpHelper.clearState()
        }
    }

    override fun handleAfterMandatorySignIn() {
        submitCachedNotification()
    }

    override fun setExpertNotification(userId: Long, type: SetNotificationType) {
        checkViewAttached()
        view?.showNotificationSetLoading()
        // type.value() is stored in the request and later mapped back with getByValue on a resend.
        val request = ExpertSetNotificationRequest(userId, type.value())
        // The request is cached before sending, replacing any earlier one, so a sign-up demand can
        // be followed by a resend of exactly this request.
        mandatorySignUpHelper.cachedData = CachedData(expertSetNotificationRequest = request)
        mandatorySignUpHelper.returnResultDestinationScreen = ReturnResultDestinationScreen.CHAT_HISTORY
        mandatorySignUpHelper.mandatorySignUpAction = MandatorySignUpAction.CHAT_SET_NOTIFICATION
        sendNotification(request, type)
    }

    companion object
}
