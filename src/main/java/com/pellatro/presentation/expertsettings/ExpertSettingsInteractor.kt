/*
 * Supplies the expert settings screen with its phone number, PIN and auto-login state by wrapping
 * repository calls in RxJava Singles that run on the io scheduler and deliver on the Android main
 * thread. Reading the phone requests remote settings, stores the returned code, number and
 * verification flag in the repository, and emits the formatted phone. When the response has no
 * phone or the request fails, it emits the locally saved phone instead. Writing the phone stores
 * code and number, then emits the same formatted string.
 */
package com.pellatro.presentation.expertsettings

import com.pellatro.model.settings.SettingsResponse
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.ui.pin.PinRepository
import com.pellatro.ui.settings.SettingsActivityRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers

class ExpertSettingsInteractor(
    private val settingsActivityRepository: SettingsActivityRepository,
    private val pinRepository: PinRepository
) {

    /**
     * Read from the repository on every access, so the fallback sees whatever was saved last,
     * including values written by setPhone.
     */
    private val cachedPhone: String?
        get() = settingsActivityRepository.getSavedPhone()

    fun getAutoLogin(): Boolean = settingsActivityRepository.autoLogin

    fun hasPin(): Boolean = pinRepository.hasPin()

    fun setPhone(code: Int, phone: Long): Single<String> {
        // fromCallable defers the writes until subscription, so nothing is stored unless the
        // caller subscribes.
        return Single.fromCallable {
            settingsActivityRepository.phoneCode = code
            settingsActivityRepository.phoneNumber = phone
            settingsActivityRepository.fromCodeAndNumber(code, phone)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getPhoneNumber(): Single<String> {
        // The Single emits only from the callback below, so it stays pending until the repository
        // calls onResponse or onError.
        return Single.create { emitter: SingleEmitter<String> ->
            settingsActivityRepository.getSettings(object : CancelableCallback<SettingsResponse>() {

                override fun onResponse(response: SettingsResponse) {
                    val phoneEntity = response.phone
                    if (phoneEntity != null) {
                        val code = phoneEntity.code
                        val phoneNumber = phoneEntity.number
                        settingsActivityRepository.phoneCode = code
                        settingsActivityRepository.phoneNumber = phoneNumber
                        // The verification flag is saved only when the server sends a phone; the
                        // cached fallback paths leave it untouched.
                        settingsActivityRepository.setPhoneVerified(phoneEntity.isVerified())
                        emitter.onSuccess(
                            settingsActivityRepository.fromCodeAndNumber(
                                code,
                                phoneNumber
                            )
                        )
                    } else {
                        val cachedPhone = cachedPhone
                        if (cachedPhone != null) {
                            emitter.onSuccess(cachedPhone)
                        } else {
                            // No phone from the server and none saved locally, so an error without
                            // a message is emitted.
                            emitter.onError(Throwable())
                        }
                    }
                }

                override fun onError(error: Throwable) {
                    // Fall back to the locally saved phone when the request fails
                    val cachedPhone = cachedPhone
                    if (cachedPhone != null) {
                        emitter.onSuccess(cachedPhone)
                    } else {
                        // The original request error is passed on only when there is no saved
                        // phone to fall back to.
                        emitter.onError(error)
                    }
                }
            })
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
