/*
 * Holds the PIN and fingerprint lock settings used by the PIN screens. Saving and checking the PIN
 * and the fingerprint flag go through EncryptedSharedPreferences and return Rx types. Clearing,
 * the has-PIN check, the brand id and the attribution id use SharedPreferenceHelper values
 * instead. authenticate maps the Boolean result of the check through AuthenticationMapper.
 */
package com.pellatro.ui.pin

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.pellatro.ZodiacApplication
import com.pellatro.core.socket.model.UserRole
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.security.EncryptedSharedPreferences
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class PinRepository(
    val context: Context,
    private val encryptedSharedPreferences: EncryptedSharedPreferences,
) {
    fun savePin(pin: String): Completable = encryptedSharedPreferences.savePin(
        context,
        pin
    )

    fun authenticate(
        inputPin: String
    ): Maybe<AuthenticationState> = encryptedSharedPreferences.isPinValid(
        context,
        inputPin
    ).map(AuthenticationMapper.instance)

    fun setFingerPrintEnabled(enable: Boolean) = encryptedSharedPreferences.setFingerPrintEnabled(
        context,
        enable
    )

    val isFingerPrintEnable: Boolean
        get() = encryptedSharedPreferences.isFingerPrintEnable(context)

    fun clearLockData() {
        SharedPreferenceHelper.setPin(context, null)
        SharedPreferenceHelper.setPrefFingerprintEnabled(context, false)
    }

    val brandId: Int
        get() = SharedPreferenceHelper.getBrandId(context)

    val appsflyerId: String?
        get() = AppsFlyerLib.getInstance().getAppsFlyerUID(context)

    /**
     * Returns true only when a stored PIN is non-null and non-empty, auto-login is off and the
     * saved role equals the plain user role, so an auto-login session or any other saved role
     * counts as having no PIN.
     */
    fun hasPin(): Boolean {
        val pin = SharedPreferenceHelper.getPin(context)
        return (!pin.isNullOrEmpty() && !SharedPreferenceHelper.getAutoLogin(context)
                && SharedPreferenceHelper.getUserRole(ZodiacApplication.get()) == UserRole.USER.value())
    }
}
