/*
 * Passes calls from the verification presenter straight to VerificationRepository, which supplies
 * the stored phone data and the verified flag and sends the captcha-tagged network requests. Every
 * method forwards its arguments unchanged and returns the repository's result.
 */
package com.pellatro.ui.verification

import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.VerifyResponse
import com.pellatro.network.retrofit.CancelableCallback

class VerificationInteractor(

    private val repository: VerificationRepository
) {

    fun getPhoneCode(): Int = repository.getPhoneCode()

    fun getPhoneNumber(): Long = repository.getPhoneNumber()

    fun resendVerificationCode(
        captchaToken: String?,
        callback: CancelableCallback<BaseResponse<EmptyResponse>>
    ) = repository.resendVerificationCode(captchaToken, callback)

    fun verifyPhoneNumber(code: String, captchaToken: String?, callback: CancelableCallback<VerifyResponse>) =
        repository.verifyPhoneNumber(code, captchaToken, callback)

    fun setPhoneVerified(isVerified: Boolean) = repository.setPhoneVerified(isVerified)
}
