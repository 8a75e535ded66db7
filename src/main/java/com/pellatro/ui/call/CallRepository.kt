/*
 * Groups the data access of the call request flow. callExpert queues the request on the
 * application's shared rest service, and the getters read the stored user id, balance and two
 * history flags through SharedPreferenceHelper.
 */
package com.pellatro.ui.call

import android.content.Context
import com.pellatro.ZodiacApplication
import com.pellatro.model.BaseResponse
import com.pellatro.model.CallExpertRequest
import com.pellatro.model.CallExpertResponse
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.util.SharedPreferenceHelper

/**
 * What the call/chat request screen needs: the call-to-expert request and the signed-in user's
 * stored figures for analytics.
 */
class CallRepository(context: Context) {

    /**
     * Only the application context is kept, so a repository that outlives its screen does not hold
     * on to that screen.
     */
    private val context: Context = context.applicationContext

    fun callExpert(body: CallExpertRequest, callback: CancelableCallback<BaseResponse<CallExpertResponse>>) {
        // enqueue returns at once, and the reply or error is delivered later to the given
        // callback.
        ZodiacApplication.get().restService.callToExpert(body).enqueue(callback)
    }

    fun getUserId(): Long = SharedPreferenceHelper.getUserId(context)

    fun getBalance(): Float = SharedPreferenceHelper.getBalance(context)

    /**
     * Every price and balance of the app is in US dollars.
     */
    fun getCurrency(): String = CURRENCY

    /**
     * True once the user has bought credit.
     */
    fun hasPaidReadings(): Boolean = SharedPreferenceHelper.getPurchaseMade(context)

    /**
     * True once the user has had a chat or call.
     */
    fun hasTrialReadings(): Boolean = SharedPreferenceHelper.getChatCallOccured(context)

    private companion object {
        const val CURRENCY = "USD"
    }
}
