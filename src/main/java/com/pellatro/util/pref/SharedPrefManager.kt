/*
 * Keeps the app's per-user and per-install settings in one private SharedPreferences file and
 * exposes each one as a typed property or a getter/setter pair. Every accessor reopens the file by
 * name on each call. Every write goes through edit().apply(), so the new value is visible in
 * memory at once while the disk write happens later. Login and logout run several writes in a
 * fixed order. Email history, dismissed coupon ids, brands, the chat payment record and the chosen
 * expert are stored as string sets, joined text or Gson JSON. The uppercase getters return raw key
 * names, so code working on sharedPreferences directly reads the same entries.
 */
package com.pellatro.util.pref

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import com.pellatro.R
import com.pellatro.core.socket.model.AppBrand
import com.pellatro.core.socket.model.Expert
import com.pellatro.core.socket.model.UserRole
import com.pellatro.util.TextFormatter
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.AnalyticsEvent
import com.pellatro.util.analytics.common.Events
import com.pellatro.util.security.EncryptedSharedPreferences
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.TreeSet
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Scoped as a singleton by the injector. Apart from the device UUID it caches no stored values,
 * only key names, so every read sees the current file content.
 */
@Singleton
class SharedPrefManager @Inject constructor(val context: Context) {
    
    /**
     * Name of the single file every accessor opens. PREFERENCES returns this same string, so the
     * members that open the file through that getter, setPaymentOnChat and productId, use the same
     * file.
     */
    private val preferencesName = "preferences"
    /**
     * Passed as the mode to every getSharedPreferences call. 0 is the value of
     * Context.MODE_PRIVATE, so the file belongs to this app only.
     */
    private val mode = 0

    /**
     * Plain-text slot used by authToken. loginSync does not write the token through this property;
     * it hands the token to EncryptedSharedPreferences.setAuthTokenSync instead.
     */
    private val tokenKey = "token"
    private val userRoleKey = "user_role"
    private val userEmailKey = "user_email"
    /**
     * String set of every non-empty email passed to the userEmail setter. Logout writes an empty
     * email, which the setter skips, so logout leaves this history as it is.
     */
    private val userEmailsKey = "user_emails"
    private val userNameKey = "user_name"
    /**
     * -1 means no user: it is both the getter's default and the value logout writes.
     */
    private val userIdKey = "user_id"
    private val userAvatarKey = "user_avatar"
    private val userUnionAvatarKey = "user_union_avatar"
    private val socketSessionIdKey = "socket_session_id"
    /**
     * The balance setter writes through the BALANCE getter, which returns this same string, so
     * reads and writes meet on one entry.
     */
    private val balanceKey = "my.balance"
    private val paypalPaymentKey = "paypal_payment"
    private val firstPaymentKey = "first_payment"

    private val paResKey = "PaRes"
    private val mdKey = "MD"

    private val dashboardStateKey = "dashboard_state"
    private val autoLoginKey = "auto_login"

    private val encryptedKey = "encrypted"
    /**
     * Entry for the AES key text. aesKey reads it and only setAesKey writes it.
     */
    private val aesKeyPrefKey = "key"

    private val chatCallOccuredKey = "chat_call_occured"

    private val appOpenedKey = "app_opened"

    private val horoscopePushesEnabledKey = "PREF_HOROSCOPE_NOTIFICATIONS"

    private val zodiacSignKey = "PREF_ZODIAC_SIGN"

    private val utmSourceKey = "PREF_UTM_SOURCE"
    private val utmCampaignKey = "PREF_UTM_CAMPAIGN"
    private val couponKey = "PREF_COUPON"

    private val experimentIdKey = "PREF_EXPERIMENT_ID"

    private val lastNotificationIdKey = "PREF_LAST_NOTIFICATION_ID"

    private val horoscopesLastOpenedTimestampKey = "PREF_HOROSCOPES_LAST_OPENED_TIMESTAMP"

    private val purchaseMadeKey = "PREF_PURCHASE_MADE"

    private val phoneCodeKey = "PREF_PHONE_CODE"
    private val phoneNumberKey = "PREF_PHONE_NUMBER"
    private val phoneVerifiedKey = "PREF_PHONE_VERIFIED"

    private val launchCountAfterChatKey = "PREF_LAUNCH_COUNT_AFTER_CHAT"
    private val languageKey = "PREF_LANGUAGE"

    private val appsflyerConversionInstalledKey = "PREF_AF_CONVERSION_INSTALLED"
    private val fbConversionInstalledKey = "PREF_FB_CONVERSION_INSTALLED"

    private val startSessionTimestampKey = "PREF_START_SESSION_TIMESTAMP"
    private val mainSessionTimestampKey = "PREF_MAIN_SESSION_TIMESTAMP"
    private val brandsKey = "PREF_BRANDS"

    private val sharedDeviceIdKey = "PREF_DEVICE_ID"

    private val packageKey = "PREF_PACKAGE"
    private val hostKey = "PREF_HOST"
    private val socketPathKey = "PREF_SOCKET_PATH"

    private val brandIdKey = "PREF_BRAND_ID"

    /**
     * The pin and its salt are stored exactly as passed; this class applies no transformation to
     * either.
     */
    private val pinKey = "PREF_PIN"
    private val pinSaltKey = "PREF_PIN_SALT"

    private val fingerprintEnabledKey = "PREF_FINGERPRINT_ENABLED"

    private val popupEnabledKey = "PREF_POPUP_ENABLED"

    private val chatRatingKey = "CHAT_LAST_RATING"
    private val chatAverageVisibleKey = "CHAT_AVERAGE_VISIBLE"

    private val expertToChatKey = "PREF_EXPERT_TO_CHAT"

    private val productIdKey = "PREF_PRODUCT_ID"

    private val staticTypeKey = "PREF_STATIC_TYPE"

    /**
     * String set of coupon ids, each the decimal text of an Int, added one at a time by
     * setNoPopupForCoupon.
     */
    private val ignoreCouponKey = "PREF_IGNORE_COUPON"

    private val captchaSiteKeyKey = "PREF_CAPTCHA_SITE_KEY"

    private val darkModeEnabledKey = "PREF_DARK_MODE_ENABLED"

    /**
     * Holds the JSON array of five strings that setPaymentOnChat writes; this class never reads it
     * back.
     */
    private val paymentOnChatKey = "PREF_PAYMENT_ON_CHAT"

    private val userDeniedAudioPermissionsKey = "USER_DENIED_AUDIO_PERMISSIONS"

    private val firstRunKey = "PREF_IS_FIRST_RUN"

    private val installDateKey = "PREF_INSTALL_DATE"

    private val differenceTimeSecondsKey = "PREF_DIFF_LOCAL_AND_SERVER_TIME_SECONDS"

    /**
     * Kotlin runs property initializers in declaration order, so every key string above is already
     * set when DeviceUuidFactory receives this half-built instance. The members below have no
     * backing fields and read the file on each call, so they work even if called back during
     * construction.
     */
    private val deviceUuid: UUID? = DeviceUuidFactory(context, this).deviceUuid

    /**
     * Returns the UUID computed once at construction; it stays the same for the life of this
     * instance.
     */
    val deviceId: UUID?
        get() = deviceUuid

    /**
     * loginSync reads this flag before overwriting it, so the value stored by the previous login
     * decides whether balance and phone are reset.
     */
    var autoLogin: Boolean
        get() = context.getSharedPreferences(preferencesName, mode)
                .getBoolean(autoLoginKey, false)
        set(autoLogin) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(autoLoginKey, autoLogin).apply()
        }

    /**
     * An unset session id reads as empty text, not null. A null can still come back if null was
     * stored.
     */
    var socketSessionId: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(socketSessionIdKey, "")
        set(socketSessionId) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(socketSessionIdKey, socketSessionId).apply()
        }

    var dashboardState: Int
        get() = context.getSharedPreferences(preferencesName, mode)
                .getInt(dashboardStateKey, 0)
        set(dashboardState) {
            context.getSharedPreferences(preferencesName, mode).edit().putInt(dashboardStateKey, dashboardState).apply()
        }

    var chatCallOccured: Boolean
        get() = context.getSharedPreferences(preferencesName, mode)
                .getBoolean(chatCallOccuredKey, false)
        set(chatCallOccured) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(chatCallOccuredKey, chatCallOccured).apply()
        }

    var isAppWasOpened: Boolean
        get() = context.getSharedPreferences(preferencesName, mode)
                .getBoolean(appOpenedKey, false)
        set(appWasOpened) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(appOpenedKey, appWasOpened).apply()
        }

    /**
     * Read-only here; writes go through setPrefFingerprintEnabled. Defaults to false.
     */
    val isFingerPrintEnable: Boolean
        get() = context.getSharedPreferences(preferencesName, mode)
                .getBoolean(fingerprintEnabledKey, false)

    fun setPrefFingerprintEnabled(fingerPrintEnable: Boolean) {
        context.getSharedPreferences(preferencesName, mode).edit().putBoolean(fingerprintEnabledKey, fingerPrintEnable).apply()
    }

    /**
     * Returns the key name, not the stored rating. It lets code that edits or observes
     * sharedPreferences directly refer to the same entry.
     */
    val CHAT_LAST_RATING: String
        get() = chatRatingKey

    val CHAT_AVERAGE_VISIBLE: String
        get() = chatAverageVisibleKey

    /**
     * Kept as text. An unset rating reads as "0".
     */
    var chatRating: String?
        get() = context.getSharedPreferences(preferencesName, mode)
                .getString(chatRatingKey, "0")
        set(rating) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(chatRatingKey, rating).apply()
        }

    var chatAverageVisible: Boolean
        get() = context.getSharedPreferences(preferencesName, mode)
                .getBoolean(chatAverageVisibleKey, false)
        set(visible) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(chatAverageVisibleKey, visible).apply()
        }

    /**
     * Defaults to true, so horoscope pushes count as enabled until false is stored.
     */
    fun areHoroscopePushesEnabled(): Boolean {
        return context.getSharedPreferences(preferencesName, mode)
                .getBoolean(horoscopePushesEnabledKey, true)
    }

    fun setHoroscopePushesEnabled(horoscopePushesEnabled: Boolean) {
        context.getSharedPreferences(preferencesName, mode).edit().putBoolean(horoscopePushesEnabledKey, horoscopePushesEnabled).apply()
    }

    /**
     * A sign that was never set reads as 0.
     */
    var zodiacSign: Int
        get() = context.getSharedPreferences(preferencesName, mode)
                .getInt(zodiacSignKey, 0)
        set(zodiacSign) {
            context.getSharedPreferences(preferencesName, mode).edit().putInt(zodiacSignKey, zodiacSign).apply()
        }

    /**
     * Stores only the flag. Nothing in this class encrypts or decrypts authToken based on it.
     */
    var isTokenEncrypted: Boolean
        get() = context.getSharedPreferences(preferencesName, mode)
                .getBoolean(encryptedKey, false)
        set(encrypted) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(encryptedKey, encrypted).apply()
        }

    val aesKey: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(aesKeyPrefKey, null)

    /**
     * Logout sets this to null. Putting a null string removes the key, so the getter then falls
     * back to its null default.
     */
    var authToken: String?
        get() = context.getSharedPreferences(preferencesName, mode)
                .getString(tokenKey, null)
        set(accessToken) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(tokenKey, accessToken).apply()
        }

    @Throws(Exception::class)
    fun loginSync(userId: Long, userRole: Int, userEmail: String?, userName: String?, authToken: String?,
                  zodiacSign: Int, horoscopePushesEnabled: Boolean, autoLogin: Boolean) {
        EncryptedSharedPreferences.getInstance(context).setAuthTokenSync(context, authToken)
        // Reads the flag left by the earlier login, before the final step overwrites it. For
        // example, a stored true with a new autoLogin of false still zeroes balance, phoneNumber
        // and phoneCode.
        if (this.autoLogin) {
            balance = 0f
            phoneNumber = 0
            phoneCode = 0
        }
        this.userId = userId
        this.userRole = userRole
        this.userEmail = userEmail
        this.userName = userName
        this.zodiacSign = zodiacSign
        setHoroscopePushesEnabled(horoscopePushesEnabled)
        this.autoLogin = autoLogin
    }

    /**
     * Constant text, not read from preferences.
     */
    val version: String
        get() = "5.10.2"

    /**
     * The sign-out event is built first, while userRole and brandId still hold the signed-in
     * values; after the resets userRole reads 0. Setting userId to -1 also sends "-1" to AppsFlyer
     * through the userId setter. userName, avatars and other settings are left untouched.
     */
    fun logout() {
        val analytics: Analytics = Analytics.getInstance()
        val event: AnalyticsEvent = Events.trackSignedOut(UserRole.getByValue(userRole), brandId)
        analytics.trackEvent(event)
        userId = -1
        authToken = null
        userEmail = ""
        userRole = 0
        balance = 0f
        autoLogin = false
        phoneNumber = 0
        phoneCode = 0
    }

    /**
     * Every write, including logout's -1, also sets the AppsFlyer customer user id to the decimal
     * text, e.g. 42 becomes "42", before the value is stored.
     */
    var userId: Long
        get() = context.getSharedPreferences(preferencesName, mode).getLong(userIdKey, -1)
        set(value) {
            AppsFlyerLib.getInstance().setCustomerUserId(value.toString())
            context.getSharedPreferences(preferencesName, mode).edit().putLong(userIdKey, value).apply()
        }

    var userEmail: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(userEmailKey, "")
        /**
         * Synchronized on this instance, the same lock as the userEmails getter, so the
         * read-copy-add-write of the history does not interleave with another email write in this
         * process. The stored set is copied into a new HashSet because Android forbids changing
         * the set getStringSet returns. The !! holds because userEmails defaults to an empty set.
         * Null or empty emails are stored but not added, and a repeated email leaves the set
         * unchanged.
         */
        @Synchronized set(value) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(userEmailKey, value).apply()
            if (!TextUtils.isEmpty(value)) {
                val emails = userEmails?.let { HashSet(it) }
                emails!!.add(value!!)
                context.getSharedPreferences(preferencesName, mode).edit().putStringSet(userEmailsKey, emails).apply()
            }
        }

    val USER_EMAIL: String
        get() = userEmailKey

    val USER_EMAILS: String
        get() = userEmailsKey

    /**
     * Returns the stored set itself, or a new empty HashSet when the key is missing. Callers must
     * copy it before changing it, as the setter above does.
     */
    @get:Synchronized
    val userEmails: MutableSet<String>?
        get() = context.getSharedPreferences(preferencesName, mode).getStringSet(userEmailsKey, HashSet<String>())

    val USER_ID: String
        get() = userIdKey

    val USER_NAME: String
        get() = userNameKey

    var userName: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(userNameKey, "")
        set(value) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(userNameKey, value).apply()
        }

    val USER_AVATAR: String
        get() = userAvatarKey

    val USER_UNION_AVATAR: String
        get() = userUnionAvatarKey

    var userAvatar: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(userAvatarKey, "")
        set(value) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(userAvatarKey, value).apply()
        }

    var userUnionAvatar: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(userUnionAvatarKey, "")
        set(value) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(userUnionAvatarKey, value).apply()
        }

    /**
     * 0 is both the default and the value logout writes. Logout converts the stored number with
     * UserRole.getByValue for its sign-out event.
     */
    var userRole: Int
        get() = context.getSharedPreferences(preferencesName, mode).getInt(userRoleKey, 0)
        set(value) {
            context.getSharedPreferences(preferencesName, mode).edit().putInt(userRoleKey, value).apply()
        }

    val USER_ROLE: String
        get() = userRoleKey

    /**
     * An unset coupon reads as empty text.
     */
    var coupon: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(couponKey, "")
        set(value) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(couponKey, value).apply()
        }

    /**
     * Copies each top-level key of the Bundle into a new HashMap with its value as stored. Nested
     * Bundles are not expanded, and an empty Bundle gives an empty map. setPaymentOnChat passes
     * the result to Gson.
     */
    fun bundleToMap(extras: Bundle): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        for (key in extras.keySet()) {
            map[key] = extras.get(key)
        }
        return map
    }

    /**
     * Unset reads as null, unlike coupon, which defaults to empty text.
     */
    var utmSource: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(utmSourceKey, null)
        set(value) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(utmSourceKey, value).apply()
        }

    var utmCampaign: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(utmCampaignKey, null)
        set(value) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(utmCampaignKey, value).apply()
        }

    var experimentId: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(experimentIdKey, null)
        set(value) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(experimentIdKey, value).apply()
        }

    /**
     * Defaults to 0f. Logout resets it to 0f, and loginSync does the same when the previous login
     * was automatic.
     */
    var balance: Float
        get() = context.getSharedPreferences(preferencesName, mode).getFloat(balanceKey, 0f)
        set(balance) {
            context.getSharedPreferences(preferencesName, mode).edit().putFloat(BALANCE, balance).apply()
        }

    var payPalPayment: Boolean
        get() = context.getSharedPreferences(preferencesName, mode)
                .getBoolean(paypalPaymentKey, false)
        set(payPalPayment) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(paypalPaymentKey, payPalPayment).apply()
        }

    var isFirstPayment: Boolean
        get() = context.getSharedPreferences(preferencesName, mode).getBoolean(firstPaymentKey, false)
        set(firstPayment) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(firstPaymentKey, firstPayment).apply()
        }

    val TOKEN: String
        get() = tokenKey

    val BALANCE: String
        get() = balanceKey

    val PROPERTY_DASHBOARD_STATE: String
        get() = dashboardStateKey

    val PROPERTY_AUTO_LOGIN: String
        get() = autoLoginKey

    val PROPERTY_ENCRYPTED: String
        get() = encryptedKey

    val PREFERENCES: String
        get() = preferencesName

    val PROPERTY_KEY: String
        get() = aesKeyPrefKey

    val SOCKET_SESSION_ID: String
        get() = socketSessionIdKey

    val PROPERTY_CHAT_CALL_OCCURED: String
        get() = chatCallOccuredKey

    /**
     * Exposes the mode value so other code opening the file directly uses the same mode as this
     * class.
     */
    val MODE: Int
        get() = mode

    val PAYPAL_PAYMENT: String
        get() = paypalPaymentKey

    val PREF_LANGUAGE: String
        get() = languageKey

    /**
     * Null means no language has been chosen yet.
     */
    var language: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(languageKey, null)
        set(lang) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(languageKey, lang).apply()
        }

    var appsflyerConversionInstalled: Boolean
        get() = context.getSharedPreferences(preferencesName, mode).getBoolean(appsflyerConversionInstalledKey, false)
        set(appsflyerConversionInstalled) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(appsflyerConversionInstalledKey, appsflyerConversionInstalled).apply()
        }

    /**
     * JvmName keeps Java callers on getFBConversionInstalled/setFBConversionInstalled instead of
     * the names Kotlin would generate.
     */
    @get:JvmName("getFBConversionInstalled")
    @set:JvmName("setFBConversionInstalled")
    var fbConversionInstalled: Boolean
        get() = context.getSharedPreferences(preferencesName, mode).getBoolean(fbConversionInstalledKey, false)
        set(fbConversionInstalled) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(fbConversionInstalledKey, fbConversionInstalled).apply()
        }

    /**
     * Plain function pair over a Long that defaults to 0 when nothing has been stored.
     */
    fun getStartSessionTimestamp(): Long {
        return context.getSharedPreferences(preferencesName, mode).getLong(startSessionTimestampKey, 0)
    }

    fun setStartSessionTimestamp(startSessionTimestamp: Long) {
        context.getSharedPreferences(preferencesName, mode).edit().putLong(startSessionTimestampKey, startSessionTimestamp).apply()
    }

    var mainSessionTimestamp: Long
        get() = context.getSharedPreferences(preferencesName, mode).getLong(mainSessionTimestampKey, 0)
        set(time) {
            context.getSharedPreferences(preferencesName, mode).edit().putLong(mainSessionTimestampKey, time).apply()
        }

    val PREF_BRANDS: String
        get() = brandsKey

    /**
     * Splits the stored text on ";" and converts each piece with AppBrand.valueOf, keeping their
     * order. For example, stored "X;Y" yields brand X, then brand Y. A missing or empty entry
     * gives an empty list. Every piece must be a name valueOf accepts, so the text should come
     * from saveBrands.
     */
    fun getBrands(): List<AppBrand> {
        val brandNames = context.getSharedPreferences(preferencesName, mode).getString(brandsKey, null)
        val brands: MutableList<AppBrand> = ArrayList()
        if (!TextUtils.isEmpty(brandNames)) {
            for (brandName in brandNames!!.split(";").toTypedArray()) {
                brands.add(AppBrand.valueOf(brandName))
            }
        }
        return brands
    }

    /**
     * Maps each brand to its name before joining. A null or empty list is stored as empty text,
     * which getBrands reads back as an empty list.
     */
    fun saveBrands(brandNames: List<AppBrand>?) {
        val brands: MutableList<String?> = ArrayList()

        if (brandNames != null) {
            for (brand in brandNames) {
                brands.add(brand.name)
            }
        }
        saveBrandNames(brands)
    }

    /**
     * TextUtils.join turns [X, Y] into "X;Y". The list must not be null because of the !!, and
     * names must not contain ";", or getBrands would read one name back as two pieces.
     */
    fun saveBrandNames(brandNames: List<String?>?) {
        val names = TextUtils.join(";", brandNames!!)
        context.getSharedPreferences(preferencesName, mode).edit().putString(brandsKey, names).apply()
    }

    var userDeniedAudioPermissions: Boolean
        get() = context.getSharedPreferences(preferencesName, mode).getBoolean(userDeniedAudioPermissionsKey, false)
        set(deniedAudioPermissions) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(
                    userDeniedAudioPermissionsKey, deniedAudioPermissions).apply()
        }

    val PREF_DARK_MODE_ENABLED: String
        get() = darkModeEnabledKey

    var prefDarkModeEnabled: Boolean
        get() = context.getSharedPreferences(preferencesName, mode).getBoolean(darkModeEnabledKey, false)
        set(enabled) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(darkModeEnabledKey, enabled).apply()
        }

    /**
     * Defaults to true, so a fresh install counts as a first run until false is stored.
     */
    var isFirstRun: Boolean
        get() = context.getSharedPreferences(preferencesName, mode).getBoolean(firstRunKey, true)
        set(firstRun) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(firstRunKey, firstRun).apply()
        }

    var installDate: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(installDateKey, "")
        set(date) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(installDateKey, date).apply()
        }

    /**
     * Defaults to 0 until a difference has been stored.
     */
    var differenceBetweenLocalAndServerTimeInSeconds: Long
        get() = context.getSharedPreferences(preferencesName, mode).getLong(differenceTimeSecondsKey, 0)
        set(secondsDiff) {
            context.getSharedPreferences(preferencesName, mode).edit().putLong(differenceTimeSecondsKey, secondsDiff).apply()
        }

    /**
     * Separate from deviceId: this is free text stored by callers, while deviceId comes from
     * DeviceUuidFactory.
     */
    var sharedDeviceId: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(sharedDeviceIdKey, null)
        set(deviceId) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(sharedDeviceIdKey, deviceId).apply()
        }

    /**
     * Read live from Build on each call; nothing is stored.
     */
    val deviceOsVersion: String
        get() {
            return Build.VERSION.RELEASE
        }

    /**
     * Returns the stored set itself, or a new empty TreeSet when absent. The stored instance must
     * not be mutated, so callers should add ids through setNoPopupForCoupon.
     */
    val noPopupForCoupon: MutableSet<String>
        get() {
            val set = context.getSharedPreferences(preferencesName, mode).getStringSet(ignoreCouponKey, TreeSet())
            return set ?: TreeSet()
        }

    /**
     * Copies the stored set into a new TreeSet, adds the id's decimal text and writes the copy
     * back. For example, 12 adds "12", and adding 12 again leaves the set unchanged. Ids are
     * strings, so in memory they sort as text, with "12" before "9".
     */
    fun setNoPopupForCoupon(couponId: Int) {
        val couponIds = context.getSharedPreferences(preferencesName, mode)
                .getStringSet(ignoreCouponKey, TreeSet())?.let { TreeSet(it) }
        couponIds!!.add(couponId.toString())
        context.getSharedPreferences(preferencesName, mode).edit().putStringSet(ignoreCouponKey, couponIds).apply()
    }

    val PREF_IGNORE_COUPON: String
        get() = ignoreCouponKey

    /**
     * Defaults to 0 until a notification id is stored.
     */
    var lastNotificationId: Int
        get() = context.getSharedPreferences(preferencesName, mode).getInt(lastNotificationIdKey, 0)
        set(lastNotificationId) {
            context.getSharedPreferences(preferencesName, mode).edit().putInt(lastNotificationIdKey, lastNotificationId).apply()
        }

    var horoscopesLastOpenedTimestamp: Long
        get() = context
                .getSharedPreferences(preferencesName, mode).getLong(horoscopesLastOpenedTimestampKey, 0)
        set(lastOpenedTimestamp) {
            context.getSharedPreferences(preferencesName, mode).edit().putLong(horoscopesLastOpenedTimestampKey, lastOpenedTimestamp).apply()
        }

    /**
     * Built on each call from Build; nothing is stored.
     */
    val deviceName: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            var col: String
            // The check is case-sensitive. Manufacturer "Acme" with model "Acme X1" gives
            // capitalize("Acme X1"); with model "X1" it gives the capitalized manufacturer, a
            // space, then "X1".
            if (model.startsWith(manufacturer)) {
                col = TextFormatter.capitalize(model)
            } else {
                col = TextFormatter.capitalize(manufacturer) + " " + model
            }
            return col
        }

    var purchaseMade: Boolean
        get() = context.getSharedPreferences(preferencesName, mode).getBoolean(purchaseMadeKey, false)
        set(paidForMessage) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(purchaseMadeKey, paidForMessage).apply()
        }

    /**
     * Defaults to 0, and both logout and loginSync's reset write 0. phoneNumber follows the same
     * rule.
     */
    var phoneCode: Int
        get() = context.getSharedPreferences(preferencesName, mode).getInt(phoneCodeKey, 0)
        set(phoneCode) {
            context.getSharedPreferences(preferencesName, mode).edit().putInt(phoneCodeKey, phoneCode).apply()
        }

    var phoneNumber: Long
        get() = context.getSharedPreferences(preferencesName, mode).getLong(phoneNumberKey, 0)
        set(phoneNumber) {
            context.getSharedPreferences(preferencesName, mode).edit().putLong(phoneNumberKey, phoneNumber).apply()
        }

    val PREF_PAYMENT_ON_CHAT: String
        get() = paymentOnChatKey

    /**
     * Stores the chat payment context off the calling thread and returns at once. The returned
     * Disposable lets the caller cancel the write if it has not run yet. Success is ignored, and
     * failures are only printed.
     */
    fun setPaymentOnChat(chatId: Long, opponentName: String,
                         bundle: Bundle, text: String,
                         amount: Int): Disposable {
        return Single.just(bundle)
                .map {
                    // Uses the captured bundle, the same object Single.just emits, converted to a
                    // map and then to JSON.
                    val map = bundleToMap(bundle)
                    val intentStringified = Gson().toJson(map)

                    // The order of this list is the stored format: chatId, opponentName, bundle
                    // JSON, text, amount. For example, chatId 7 and amount 30 give ["7", name,
                    // json, text, "30"]. Any reader must index the array in this order.
                    val args: MutableList<String> = ArrayList()
                    args.add(chatId.toString())
                    args.add(opponentName)
                    args.add(intentStringified)
                    args.add(text)
                    args.add(amount.toString())

                    // PREFERENCES and MODE resolve to preferencesName and mode, so this writes the
                    // same file as every other accessor.
                    context.getSharedPreferences(PREFERENCES, MODE).edit().putString(PREF_PAYMENT_ON_CHAT,
                            Gson().toJson(args)).apply()
                    // Passes the bundle through unchanged so the success consumer receives it.
                    it
                }
                .subscribeOn(Schedulers.io())
                .subscribe(NoOpBundleConsumer(), ErrorLoggingConsumer())
    }

    /**
     * Success handler for setPaymentOnChat; it receives the bundle and does nothing with it.
     */
    private class NoOpBundleConsumer : Consumer<Bundle> {
        @Throws(Throwable::class)
        override fun accept(bundle: Bundle) {
            consumeBundle(bundle)
        }

        fun consumeBundle(bundle: Bundle?) {
            // noop
        }
    }

    /**
     * Giving subscribe an error consumer keeps RxJava from routing failures, such as a Gson error
     * on a Bundle value, to its global error handler. Here the stack trace is only printed.
     */
    private class ErrorLoggingConsumer : Consumer<Throwable> {
        @Throws(Throwable::class)
        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        fun logError(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * After the removals, productId reads 0 and staticType reads null, their getter defaults.
     */
    fun clearPurchaseInfo() {
        context.getSharedPreferences(preferencesName, mode).edit().remove(productIdKey).apply()
        context.getSharedPreferences(preferencesName, mode).edit().remove(staticTypeKey).apply()
    }

    var isPhoneVerified: Boolean
        get() = context.getSharedPreferences(preferencesName, mode).getBoolean(phoneVerifiedKey, false)
        set(phoneVerified) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(phoneVerifiedKey, phoneVerified).apply()
        }

    val ADYEN_MD: String
        get() = mdKey

    /**
     * When unset this reads as the four-letter text "null", not a Kotlin null, so callers compare
     * against that text. JvmName gives Java callers getMD/setMD.
     */
    @get:JvmName("getMD")
    @set:JvmName("setMD")
    var md: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(mdKey, "null")
        set(md) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(mdKey, md).apply()
        }

    val ADYEN_PARES: String
        get() = paResKey

    /**
     * Same default as md: when unset it reads as the text "null".
     */
    var paRes: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(paResKey, "null")
        set(paRes) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(paResKey, paRes).apply()
        }

    /**
     * Defaults to 0 until a count is stored.
     */
    var launchesCountAfterChat: Int
        get() = context.getSharedPreferences(preferencesName, mode).getInt(launchCountAfterChatKey, 0)
        set(launchCountAfterChat) {
            context.getSharedPreferences(preferencesName, mode).edit().putInt(launchCountAfterChatKey, launchCountAfterChat).apply()
        }

    val IS_FIRST_PAYMENT: String
        get() = firstPaymentKey

    /**
     * Stored as Gson JSON of the Expert and parsed again on every read, so each get returns a new
     * object and changes to it are not saved until it is set again.
     */
    var expertToChat: Expert?
        get() {
            val expertToChatString = context.getSharedPreferences(preferencesName, mode).getString(expertToChatKey, null)
            if (expertToChatString != null) {
                return Gson().fromJson(expertToChatString, Expert::class.java)
            }
            return null
        }
        set(expert) {
            if (expert != null) {
                val expertAsJson: String = Gson().toJson(expert)
                context.getSharedPreferences(preferencesName, mode).edit().putString(expertToChatKey, expertAsJson).apply()
            } else {
                // Putting a null string removes the key, so the getter then returns null.
                context.getSharedPreferences(preferencesName, mode).edit().putString(expertToChatKey, null).apply()
            }
        }

    var staticType: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(staticTypeKey, null)
        set(staticType) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(staticTypeKey, staticType).apply()
        }

    /**
     * Opens the file through PREFERENCES, which is the same file as preferencesName.
     */
    var productId: Int
        get() = context.getSharedPreferences(PREFERENCES, mode).getInt(productIdKey, 0)
        set(productId) {
            context.getSharedPreferences(PREFERENCES, mode).edit().putInt(productIdKey, productId).apply()
        }

    var brandId: Int
        get() {
            // The literal on the left never contains "spanish", so the condition is false and the
            // default resolves to 1 whenever no brand id has been stored.
            val defaultBrandId: Int = if ("pellatro".contains("spanish")) 4 else 1;
            return context.getSharedPreferences(preferencesName, mode).getInt(brandIdKey, defaultBrandId)
        }
        set(brandId) {
            context.getSharedPreferences(preferencesName, mode).edit().putInt(brandIdKey, brandId).apply()
        }

    var pin: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(pinKey, null)
        set(pin) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(pinKey, pin).apply()
        }

    var pinSalt: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(pinSaltKey, null)
        set(pinSalt) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(pinSaltKey, pinSalt).apply()
        }

    /**
     * When unset this falls back to the app's own package name from context. JvmName gives Java
     * callers getPackage/setPackage.
     */
    @get:JvmName("getPackage")
    @set:JvmName("setPackage")
    var packageName: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(packageKey, context.packageName)
        set(packageName) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(packageKey, packageName).apply()
        }

    /**
     * When unset this falls back to the string resource environment_local_host. socketPath below
     * does the same with its own resource.
     */
    var host: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(hostKey, context.getString(R.string.environment_local_host))
        set(host) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(hostKey, host).apply()
        }

    var socketPath: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(socketPathKey, context.getString(R.string.environment_local_socket_path))
        set(socketPath) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(socketPathKey, socketPath).apply()
        }

    /**
     * The only writer of the key that aesKey reads.
     */
    fun setAesKey(key: String?) {
        context.getSharedPreferences(preferencesName, mode).edit().putString(aesKeyPrefKey, key).apply()
    }

    /**
     * Gives direct access to the same file, for callers that need raw access; the uppercase
     * getters supply the key names.
     */
    val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences(preferencesName, mode)

    val PREF_CAPTCHA_SITE_KEY: String
        get() = captchaSiteKeyKey

    /**
     * An unset site key reads as empty text.
     */
    var captchaSiteKey: String?
        get() = context.getSharedPreferences(preferencesName, mode).getString(captchaSiteKeyKey, "")
        set(key) {
            context.getSharedPreferences(preferencesName, mode).edit().putString(captchaSiteKeyKey, key).apply()
        }

    /**
     * Defaults to false until the popup is enabled.
     */
    var prefPopupEnabled: Boolean
        get() = context.getSharedPreferences(preferencesName, mode).getBoolean(popupEnabledKey, false)
        set(popupEnabled) {
            context.getSharedPreferences(preferencesName, mode).edit().putBoolean(popupEnabledKey, popupEnabled).apply()
        }
}
