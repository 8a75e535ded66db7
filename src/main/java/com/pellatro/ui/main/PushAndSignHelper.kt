package com.pellatro.ui.main

import android.content.Context
import com.pellatro.core.socket.model.AppBrand
import com.pellatro.model.PhoneEntity
import com.pellatro.model.horoscopes.ZodiacSign
import com.pellatro.presentation.push.PushManager
import com.pellatro.presentation.sign.SignManager
import com.pellatro.util.pref.SharedPrefManager
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * What the main screen reads and keeps about the account and this install: profile, role,
 * balance, launches, session starts, UTM data and settings from the server. Choosing a zodiac
 * sign also tells the server, and a notification that opened a link is reported as clicked.
 */
class PushAndSignHelper(
    context: Context,
    private val pushManager: PushManager,
    private val signManager: SignManager,
) {

    private val prefs = SharedPrefManager(context.applicationContext)

    fun getUserId(): Long = prefs.userId

    fun getDeviceId(): String = prefs.deviceId?.toString().orEmpty()

    fun getRole(): Int = prefs.userRole

    fun getUserName(): String? = prefs.userName

    fun getFirstName(): String? = prefs.userName

    fun getEmail(): String? = prefs.userEmail

    fun getAvatarUrl(): String? = prefs.userAvatar

    /**
     * An account made by auto-login is a guest; one signed in otherwise (an e-mail, Facebook) is not.
     */
    fun isGuest(): Boolean = prefs.autoLogin

    fun getBrandId(): Int = prefs.brandId

    fun getBrand(): String = (prefs.getBrands().firstOrNull() ?: AppBrand.TOUCH).getName()

    fun getBalanceText(): Float = prefs.balance

    fun setBalanceAmount(balance: Float) {
        prefs.balance = balance
    }

    fun isFirstRun(): Boolean = prefs.isFirstRun

    /**
     * The main screen has started a session on this install before. It asks just before it
     * reports one, so asking records this one. Its own time, not the start-app timestamp, which
     * the app writes on coming to the foreground, before the main screen asks.
     */
    fun isSessionStarted(): Boolean = (prefs.mainSessionTimestamp > 0).also { prefs.mainSessionTimestamp = System.currentTimeMillis() }

    /**
     * The main screen's last session start lies more than a day back, or there was none (it
     * reports one a day).
     */
    fun isNewSession(): Boolean = System.currentTimeMillis() - prefs.mainSessionTimestamp > SESSION_GAP_MS

    /**
     * The install time in milliseconds; 0 when it is unknown. The text is in the language the
     * device had at install, so the current one is tried first, then the others.
     */
    fun getInstallDate(): Long = prefs.installDate?.takeIf { it.isNotEmpty() }?.let { date ->
        (listOf(Locale.getDefault()) + Locale.getAvailableLocales()).firstNotNullOfOrNull {
            runCatching { SimpleDateFormat(INSTALL_DATE_FORMAT, it).parse(date)?.time }.getOrNull()
        }
    } ?: 0L

    /**
     * Launches are counted once the user has had a chat or call, for the rating prompt.
     */
    fun shouldCountLaunch(): Boolean = prefs.chatCallOccured

    fun getLaunchCount(): Int = prefs.launchesCountAfterChat

    fun setLaunchCount(count: Int) {
        prefs.launchesCountAfterChat = count
    }

    fun getZodiacSign(): Int = prefs.zodiacSign

    fun setZodiacSign(zodiacSign: ZodiacSign) {
        signManager.setZodiacSign(zodiacSign.value())
    }

    fun saveZodiacSignPreference(zodiacSign: ZodiacSign) {
        prefs.zodiacSign = zodiacSign.value()
    }

    /**
     * The notification that opened a link is remembered and reported as clicked.
     */
    fun saveNotificationData(push: Int, curlId: Int) {
        if (push <= 0) return
        prefs.lastNotificationId = push
        pushManager.sendPushClick(push)
    }

    fun setMediaSource(mediaSource: String?) {
        prefs.utmSource = mediaSource
    }

    fun setCampaign(campaign: String?) {
        prefs.utmCampaign = campaign
    }

    fun setCoupon(coupon: String?) {
        prefs.coupon = coupon
    }

    fun setExperimentId(experimentId: String?) {
        prefs.experimentId = experimentId
    }

    fun setCaptchaKey(key: String?) {
        prefs.captchaSiteKey = key
    }

    fun savePhone(phone: PhoneEntity) {
        prefs.phoneNumber = phone.number
    }

    fun savePhoneCountry(phone: PhoneEntity) {
        prefs.phoneCode = phone.code
    }

    fun savePhoneVerification(phone: PhoneEntity) {
        prefs.isPhoneVerified = phone.isVerified()
    }

    /**
     * Seconds the device clock runs ahead of the server's.
     */
    fun setTimeOffset(seconds: Long) {
        prefs.differenceBetweenLocalAndServerTimeInSeconds = seconds
    }

    private companion object {
        const val SESSION_GAP_MS = 24 * 60 * 60 * 1000L
        const val INSTALL_DATE_FORMAT = "EEE, MMM dd, yyyy hh:mm a"
    }
}
