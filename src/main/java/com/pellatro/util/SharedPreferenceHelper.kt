/*
 * Forwards each static call to one cached SharedPrefManager built on the application context, so
 * Java callers and injected code share one preference store. prefs() resolves the application from
 * the passed context or from ZodiacApplication.get(). It rebuilds the cached manager when that
 * application instance changes. Getters return whatever SharedPrefManager holds, and setters write
 * through its properties, except the auth token.
 */
package com.pellatro.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.pellatro.ZodiacApplication
import com.pellatro.core.socket.model.Expert
import com.pellatro.util.pref.SharedPrefManager
import com.pellatro.util.security.EncryptedSharedPreferences
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Static access to the app's preferences for code without an injected SharedPrefManager. All
 * calls read and write the same store as SharedPrefManager; the auth token goes through
 * EncryptedSharedPreferences.
 */
object SharedPreferenceHelper {

    /**
     * Volatile so the unlocked read in prefs() sees a manager that another thread has fully
     * published; it is written only inside the synchronized block.
     */
    @Volatile
    private var manager: SharedPrefManager? = null

    /** One per Application: a host that creates a new Application (a test run) gets a new one. */
    private fun prefs(context: Context? = null): SharedPrefManager {
        // Any passed context is reduced to its application context, so the cached manager never
        // holds an Activity; with no context, the global application is used.
        val app = context?.applicationContext ?: ZodiacApplication.get()
        // Double-checked: the fast path returns the cached manager without locking when it belongs
        // to the same Application instance (compared by identity). Otherwise the check repeats
        // under the lock, so two threads cannot both build a manager.
        return manager?.takeIf { it.context === app } ?: synchronized(this) {
            manager?.takeIf { it.context === app } ?: SharedPrefManager(app).also { manager = it }
        }
    }

    /**
     * Exposes the manager's underlying SharedPreferences; writes made through it land in the same
     * store that the typed accessors read.
     */
    @JvmStatic fun getSharedPreferences(context: Context): SharedPreferences = prefs(context).sharedPreferences

    /**
     * Plain pass-throughs; the value for an unset key is whatever SharedPrefManager returns as its
     * default.
     */
    @JvmStatic fun getUserId(context: Context): Long = prefs(context).userId
    @JvmStatic fun getUserRole(context: Context): Int = prefs(context).userRole
    @JvmStatic fun getUserName(context: Context): String? = prefs(context).userName
    @JvmStatic fun setUserName(context: Context, name: String?) { prefs(context).userName = name }
    @JvmStatic fun getBrandId(context: Context): Int = prefs(context).brandId
    @JvmStatic fun getZodiacSign(context: Context): Int = prefs(context).zodiacSign
    @JvmStatic fun getAutoLogin(context: Context): Boolean = prefs(context).autoLogin
    @JvmStatic fun logout(context: Context) = prefs(context).logout()

    /**
     * Overload for callers without a context; it reads through the global application.
     */
    @JvmStatic fun getAuthToken(): String? = getAuthToken(ZodiacApplication.get())
    /**
     * The token is read and written through the EncryptedSharedPreferences singleton, bypassing
     * the cached manager.
     */
    @JvmStatic fun getAuthToken(context: Context): String? =
        EncryptedSharedPreferences.getInstance(context).getAuthTokenSync(context)
    @JvmStatic fun setAuthToken(context: Context, token: String?) =
        EncryptedSharedPreferences.getInstance(context).setAuthTokenSync(context, token)

    /**
     * A missing device id gives an empty string rather than null; a stored value is turned into
     * text with toString.
     */
    @JvmStatic fun getDeviceId(): String = prefs().deviceId?.toString().orEmpty()
    /**
     * These take no context and always use the global application's manager.
     */
    @JvmStatic fun getVersion(): String = prefs().version
    @JvmStatic fun getDeviceName(): String = prefs().deviceName
    @JvmStatic fun getDeviceOsVersion(): String = prefs().deviceOsVersion

    /**
     * PurchaseAnalyticsHelper.balanceTopUp compares a new balance with this stored value to
     * measure a top-up.
     */
    @JvmStatic fun getBalance(context: Context): Float = prefs(context).balance
    @JvmStatic fun setBalance(context: Context, balance: Float) { prefs(context).balance = balance }
    @JvmStatic fun getPurchaseMade(context: Context): Boolean = prefs(context).purchaseMade
    @JvmStatic fun setPurchaseMade(context: Context, made: Boolean) { prefs(context).purchaseMade = made }
    @JvmStatic fun clearPurchaseInfo(context: Context) = prefs(context).clearPurchaseInfo()
    @JvmStatic fun getProductId(context: Context): Int = prefs(context).productId
    @JvmStatic fun setProductId(context: Context, productId: Int) { prefs(context).productId = productId }
    @JvmStatic fun setStaticType(context: Context, type: String?) { prefs(context).staticType = type }
    @JvmStatic fun getNoPopupForCoupon(context: Context): Set<String> = prefs(context).noPopupForCoupon

    /**
     * Returns the Disposable from SharedPrefManager.setPaymentOnChat; the caller holds it and
     * decides when to dispose it.
     */
    @JvmStatic
    fun setPaymentOnChat(context: Context, chatId: Long, opponentName: String, bundle: Bundle, text: String, amount: Int): Disposable =
        prefs(context).setPaymentOnChat(chatId, opponentName, bundle, text, amount)

    /**
     * The pin and its salt are stored under separate properties, and only the salt's setter is
     * exposed here.
     */
    @JvmStatic fun getPin(context: Context): String? = prefs(context).pin
    @JvmStatic fun setPin(context: Context, pin: String?) { prefs(context).pin = pin }
    @JvmStatic fun setPinSalt(context: Context, salt: String?) { prefs(context).pinSalt = salt }
    /**
     * On the manager this is a method, not a property, so it is called directly.
     */
    @JvmStatic fun setPrefFingerprintEnabled(context: Context, enabled: Boolean) = prefs(context).setPrefFingerprintEnabled(enabled)
    @JvmStatic fun getPrefPopupEnabled(context: Context): Boolean = prefs(context).prefPopupEnabled
    @JvmStatic fun setPrefPopupEnabled(context: Context, enabled: Boolean) { prefs(context).prefPopupEnabled = enabled }
    @JvmStatic fun getPrefDarkModeEnabled(context: Context): Boolean = prefs(context).prefDarkModeEnabled
    @JvmStatic fun setPrefDarkModeEnabled(context: Context, enabled: Boolean) { prefs(context).prefDarkModeEnabled = enabled }

    @JvmStatic fun getDashboardState(context: Context): Int = prefs(context).dashboardState
    @JvmStatic fun setDashboardState(context: Context, state: Int) { prefs(context).dashboardState = state }
    @JvmStatic fun getChatRating(context: Context): String? = prefs(context).chatRating
    @JvmStatic fun setChatRating(context: Context, rating: String?) { prefs(context).chatRating = rating }
    @JvmStatic fun setChatAverageVisible(context: Context, visible: Boolean) { prefs(context).chatAverageVisible = visible }
    @JvmStatic fun getChatCallOccured(context: Context): Boolean = prefs(context).chatCallOccured
    @JvmStatic fun setChatCallOccured(context: Context, occured: Boolean) { prefs(context).chatCallOccured = occured }
    /**
     * Takes the whole Expert object or null; how it is stored is up to SharedPrefManager.
     */
    @JvmStatic fun setExpertToChat(context: Context, expert: Expert?) { prefs(context).expertToChat = expert }
    @JvmStatic fun getUserDeniedAudioPermissions(context: Context): Boolean = prefs(context).userDeniedAudioPermissions
    @JvmStatic fun setUserDeniedAudioPermissions(context: Context, denied: Boolean) { prefs(context).userDeniedAudioPermissions = denied }

    @JvmStatic fun isAppWasOpened(context: Context): Boolean = prefs(context).isAppWasOpened
    /**
     * The session start time uses explicit get and set methods on the manager rather than a
     * property.
     */
    @JvmStatic fun getStartSessionTimestamp(context: Context): Long = prefs(context).getStartSessionTimestamp()
    @JvmStatic fun setStartSessionTimestamp(context: Context, time: Long) = prefs(context).setStartSessionTimestamp(time)
    @JvmStatic fun setLastNotificationId(context: Context, id: Int) { prefs(context).lastNotificationId = id }
    @JvmStatic fun getLanguage(context: Context): String? = prefs(context).language
    @JvmStatic fun setLanguage(context: Context, language: String?) { prefs(context).language = language }
    @JvmStatic fun getPhoneCode(context: Context): Int = prefs(context).phoneCode
    @JvmStatic fun getPhoneNumber(context: Context): Long = prefs(context).phoneNumber
    @JvmStatic fun setPhoneVerified(context: Context, verified: Boolean) { prefs(context).isPhoneVerified = verified }

    /**
     * The attribution values are only written from here.
     */
    @JvmStatic fun setUtmSource(context: Context, source: String?) { prefs(context).utmSource = source }
    @JvmStatic fun setUtmCampaign(context: Context, campaign: String?) { prefs(context).utmCampaign = campaign }
    @JvmStatic fun setExperimentId(context: Context, id: String?) { prefs(context).experimentId = id }
    @JvmStatic fun setFBConversionInstalled(context: Context, installed: Boolean) { prefs(context).fbConversionInstalled = installed }
}
