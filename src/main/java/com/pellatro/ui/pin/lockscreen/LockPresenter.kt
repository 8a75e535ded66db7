/*
 * Drives the lock screen. On attach it sets the biometric button, opens the prompt when
 * fingerprint is enabled and reports which protection is used. PIN entries go through the
 * interactor: success marks LockManager authorized and closes the screen, while failures show a
 * message and, after enough of them, the logout option. Logout runs the interactor's local
 * teardown, calls the server, then clears data and logs out whichever way the request ends.
 */
package com.pellatro.ui.pin.lockscreen

import com.pellatro.R
import com.pellatro.model.BaseResponse
import com.pellatro.model.LogoutRequest
import com.pellatro.model.LogoutResponse
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.presentation.base.BasePresenter
import com.pellatro.ui.authorization.autologin.SplashActivity
import com.pellatro.ui.pin.AuthenticationState
import com.pellatro.util.StackManager

class LockPresenter<V : LockContract.View>(
    requestTag: Any?,
    private val interactor: LockInteractor
) : BasePresenter<V>(), LockContract.Presenter<V> {

    init {
        // The tag is handed to the logout callback below.
        setRequestTag(requestTag)
    }

    override fun onPinEntered(pin: String) {
        // Progress is shown on subscribe and hidden on success, error or empty completion.
        interactor.authenticate(pin)
            .doOnSubscribe { view.showProgress() }
            .doOnTerminate { hideProgressOf() }
            .subscribe(
                { state ->
                    when (state) {
                        // Other states, and an empty result, do nothing.
                        AuthenticationState.AUTHENTICATED -> {
                            handleSuccessAuthentication()
                        }
                        AuthenticationState.INVALID_AUTHENTICATION -> {
                            handleWrongPin()
                        }
                        else -> {}
                    }
                },
                {
                    // An error gets the same message as a wrong PIN, but the pad is not cleared.
                    showLogoutOptionIfExceeded()
                    view.showMessage(R.string.pin_wrong)
                }
            )
    }

    override fun onBiometricClick() {
        view.showBiometricPrompt()
    }

    override fun onLogoutClick() {
        view.showLogoutConfirmationDialog()
    }

    override fun performLogout() {
        view.showProgress()

        interactor.logOut()

        restService.logout(LogoutRequest()).enqueue(
            object : CancelableCallback<BaseResponse<LogoutResponse>>(requestTag) {

                // Local data is cleared and onLogout is called in both branches.
                override fun onResponse(response: BaseResponse<LogoutResponse>?) {
                    view.hideProgress()
                    // onLogout is called before clearData, so the app's autoLogin is invoked while
                    // the PIN and login data are still stored.
                    view.onLogout()
                    interactor.clearData()
                }

                override fun onError(t: Throwable?) {
                    view.hideProgress()
                    view.onLogout()
                    interactor.clearData()
                }
            }
        )
    }

    override fun attachView(mvpView: V) {
        super.attachView(mvpView)

        view.showBiometricVisibility(interactor.isFingerPrintEnable())

        // The biometric prompt opens immediately on attach, without a tap on the left button.
        if(interactor.isFingerPrintEnable()) {
            view.showBiometricPrompt()
            view.sendPinProtectionUsed(interactor.getBrandId(), "fingerprint")
        } else {
            view.sendPinProtectionUsed(interactor.getBrandId(), "pin")
        }
    }

    private fun hideProgressOf() {
        view.hideProgress()
    }

    private fun handleWrongPin() {
        showLogoutOptionIfExceeded()
        view.showMessage(R.string.pin_wrong)
        view.clearPin()
    }

    fun handleSuccessAuthentication() {
        // The flag is set before navigation so that LockManager does not lock MainActivity again
        // when it starts.
        LockManager.changeAuthorizeStatus(true)
        if (shouldStartMainScreen()) {
            view.startMainScreen()
        }
        view.finishScreen()
    }

    private fun showLogoutOptionIfExceeded() {
        if (interactor.isAttemptCountExceeded()) {
            view.showLogoutOption()
        }
    }

    private fun shouldStartMainScreen(): Boolean {
        val stackManager: StackManager = StackManager
        // && binds tighter than ||. For example, with only LockActivity running (size 1), or with
        // SplashActivity plus LockActivity (size 2), MainActivity is started; otherwise finishing
        // reveals the activity that was locked.
        return stackManager.getRunningActivities().size < 2
                || stackManager.isActivityOpen(SplashActivity::class.java)
                && stackManager.getRunningActivities().size == 2
    }
}
