/*
 * Thin layer over RestService for the four account calls, each enqueued with the caller's
 * callback, plus the preference reads and writes those screens need. The second login overload
 * runs after a successful sign-in. It writes the account to SharedPrefManager and then restarts
 * the socket with the new token.
 */
package com.pellatro.ui.authorization

import android.content.Context
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.util.SocketUriFormatter
import com.pellatro.model.BaseResponse
import com.pellatro.model.ForgotPasswordRequest
import com.pellatro.model.ForgotPasswordResponse
import com.pellatro.model.SignInRequest
import com.pellatro.model.SignInResponse
import com.pellatro.model.SignUpRequest
import com.pellatro.model.SignUpResponse
import com.pellatro.model.SocialLoginRequest
import com.pellatro.network.retrofit.ApiConfig
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.network.retrofit.RestService
import com.pellatro.util.BrandUtils
import com.pellatro.util.pref.SharedPrefManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Account calls of the sign-in, sign-up and reset screens, and storing the account that signed in:
 * its profile goes to the preferences and the socket reconnects with its token.
 */
class AuthorizationRepository(context: Context) {

    /**
     * The application context keeps no screen alive through this object.
     */
    private val context: Context = context.applicationContext
    private val prefs = SharedPrefManager(this.context)
    /**
     * Built on the first network call, so reading preferences needs no Retrofit.
     */
    private val restService: RestService by lazy { ApiConfig.getRetrofit().create(RestService::class.java) }

    fun login(request: SignInRequest, callback: CancelableCallback<BaseResponse<SignInResponse>>) =
        restService.login(request).enqueue(callback)

    fun socialLogin(request: SocialLoginRequest, callback: CancelableCallback<BaseResponse<SignInResponse>>) =
        restService.socialLogin(request).enqueue(callback)

    fun signUp(request: SignUpRequest, callback: CancelableCallback<BaseResponse<SignUpResponse>>) =
        restService.signUp(request).enqueue(callback)

    fun forgotPassword(request: ForgotPasswordRequest, callback: CancelableCallback<BaseResponse<ForgotPasswordResponse>>) =
        restService.forgotPassword(request).enqueue(callback)

    /**
     * Stores the account off the main thread and completes on it. A missing account or token
     * fails, so nothing half-stored is treated as signed in.
     */
    fun login(account: SignInResponse?, autoLogin: Boolean): Completable = Completable.fromAction {
        val token = account?.authToken
        // require throws inside fromAction, and the throw becomes the Completable's error instead
        // of a crash.
        require(account != null && !token.isNullOrEmpty()) { "The server sent no account" }
        // The preferences are written synchronously before the socket starts, so anything that
        // reads them after connecting sees the new account.
        prefs.loginSync(account.id, account.userRole, account.email, account.name, token,
            account.zodiacSign, account.isHoroscopePushEnabled, autoLogin)
        val socket = SocketService.getInstance()
        // The socket is stopped and then force-started, so it reconnects even if it was already
        // running.
        socket.stop()
        // The token is added to the current brand's socket URL, and the account's id and role go
        // with it.
        socket.forceStart(SocketUriFormatter.addAuthParam(BrandUtils.getSocketUrl(context), token), account.id, account.userRole)
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * Returns an empty set when no emails are stored.
     */
    fun getUserEmails(): Set<String> = prefs.userEmails.orEmpty()

    fun getUserId(): Long = prefs.userId

    fun getUserRole(): Int = prefs.userRole

    fun setUserAvatar(avatar: String?) {
        prefs.userAvatar = avatar
    }

    /**
     * An advisor's socket session is resumed with the id the server gave at sign-in.
     */
    fun setSocketSessionId(account: SignInResponse) {
        prefs.socketSessionId = account.socketSessionId
    }
}
