/*
 * Supplies data for phone verification. The phone code, the number and the verified flag are read
 * and written through SharedPreferenceHelper with the given Context. Resend and verify requests
 * are built from the captcha token and the code, then enqueued on RestService with the caller's
 * callback. The network methods return at once, and the results reach that callback
 * asynchronously.
 */
package com.pellatro.ui.verification

import android.content.Context
import com.pellatro.model.BaseResponse
import com.pellatro.model.CodeRequest
import com.pellatro.model.EmptyResponse
import com.pellatro.model.ResendCodeRequest
import com.pellatro.model.VerifyResponse
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.network.retrofit.RestService
import com.pellatro.util.SharedPreferenceHelper

class VerificationRepository(

    private val context: Context,
    private val restService: RestService

) {

    fun getPhoneCode(): Int = SharedPreferenceHelper.getPhoneCode(context)

    fun getPhoneNumber(): Long = SharedPreferenceHelper.getPhoneNumber(context)

    fun resendVerificationCode(captchaToken: String?, callback: CancelableCallback<BaseResponse<EmptyResponse>>){
        restService.resendVerificationCode(ResendCodeRequest(captchaToken)).enqueue(callback)
    }

    fun verifyPhoneNumber(code: String, captchaToken: String?, callback: CancelableCallback<VerifyResponse>){
        restService.verifyPhoneNumber(CodeRequest(code, captchaToken)).enqueue(callback)
    }

    fun setPhoneVerified(isVerified: Boolean){
        SharedPreferenceHelper.setPhoneVerified(context, isVerified)
    }

}
