/*
 * Runs the phone verification screen by turning user actions into captcha-guarded network calls
 * and view updates. A verify or resend click first shows progress, then asks CaptchaHelper for a
 * token under an action name. The token callback starts the request through
 * VerificationInteractor. CancelableCallback handlers hide progress and then either update the
 * view or show the error text. After a successful resend, a four-second Rx timer hides the
 * new-code dialog, and detachView clears these timers so they stop firing.
 */
package com.pellatro.ui.verification

import com.pellatro.model.BaseResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.VerifyResponse
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.presentation.base.BasePresenter
import com.pellatro.util.captcha.CaptchaHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class VerificationPresenter<V : VerificationContract.View>(
    requestTag: Any?,
    private val interactor: VerificationInteractor,
    private val captchaHelper: CaptchaHelper
) : BasePresenter<V>(), VerificationContract.Presenter<V> {

    init {
        setRequestTag(requestTag)
    }

    /**
     * Holds the dialog-hide timers. detachView clears it rather than disposing it, so it can still
     * accept new timers if a view is attached again.
     */
    private val disposables = CompositeDisposable()

    private fun resendCode(captchaToken: String?) {
        interactor.resendVerificationCode(captchaToken, object : CancelableCallback<BaseResponse<EmptyResponse>>() {

            override fun onResponse(response: BaseResponse<EmptyResponse>?) {
                view?.hideProgress()
                view?.clearError()
                view?.clearInputCode()
                view?.showNewCodeDialog()
                scheduleCodeDialogHide()
            }

            override fun onError(e: Throwable) {
                view?.hideProgress()
                // Falls back to toString when the exception has no message, so showError always
                // gets a non-null string.
                view?.showError(e.message ?: e.toString())
            }
        })
    }

    private fun verifyCode(code: String, captchaToken: String?) {
        interactor.verifyPhoneNumber(code, captchaToken, object : CancelableCallback<VerifyResponse>() {

            override fun onResponse(response: VerifyResponse?) {
                view?.hideProgress()

                // A null body or an unverified response counts as a wrong code: only the input
                // error is set, and the stored verified flag is left unchanged.
                if (response != null && response.isVerified()) {
                    interactor.setPhoneVerified(true)
                    view?.clearError()
                    view?.showVerificationSuccess()
                } else {
                    view?.setError()
                }
            }

            override fun onError(e: Throwable) {
                view?.hideProgress()
                view?.showError(e.message ?: e.toString())
            }
        })
    }

    private fun scheduleCodeDialogHide() {
        val disposable = Observable.timer(4, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view?.hideNewCodeDialog()
            }

        disposables.add(disposable)
    }

    override fun detachView() {
        disposables.clear()

        super.detachView()
    }

    override fun getPhoneCode(): Int {
        return interactor.getPhoneCode()
    }

    override fun getPhoneNumber(): Long {
        return interactor.getPhoneNumber()
    }

    override fun codeEntered(enteredCode: String) {
        // Exactly four characters enables the request button. With three or five characters, any
        // error is cleared and the button is disabled.
        if(enteredCode.length == 4) {
            view?.enableForRequestButton()
        } else {
            view?.clearError()
            view?.disableForRequestButton()
        }
    }

    override fun onDoneClicked() {
        view?.finishScreen()
    }

    override fun onVerifyClicked(enteredCode: String) {
        view?.showProgress()
        captchaHelper.getToken("phone_verify_code") {
            verifyCode(enteredCode, it)
            true
        }
    }

    private fun fetchResendToken() {
        view?.showProgress()
        captchaHelper.getToken("phone_resend_code") {
            resendCode(it)
            true
        }
    }

    override fun onResendClicked() {
        fetchResendToken()
    }

    companion object
}
