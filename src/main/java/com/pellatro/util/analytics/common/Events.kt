/*
 * Turns each app action into an AnalyticsEvent with a fixed name and an ordered property map;
 * nothing is sent here, and callers hand the result to the trackers. Every builder goes through
 * event(), which drops the map entirely when there are no properties. Values are stored as given,
 * nulls included, so trackers receive null entries and mixed number types.
 */
package com.pellatro.util.analytics.common

import com.pellatro.core.socket.model.UserRole
import com.pellatro.util.analytics.common.AnalyticsConstants.*

/**
 * Builders for the first-generation events sent through Analytics (AppsFlyer and Firebase). Names
 * and keys come from AnalyticsConstants; the Category/Action/Label events follow the
 * GoogleAnalyticsUtil layout: the category is the event name, action and label are parameters.
 */
object Events {

    // linkedMapOf keeps properties in call order. With no pairs, params is null rather than an
    // empty map: startApp() gives null params.
    private fun event(name: String, vararg props: Pair<String, Any?>): AnalyticsEvent =
        AnalyticsEvent(name, if (props.isEmpty()) null else linkedMapOf(*props))

    // Gives the lower-cased enum name, so EXPERT gives "expert"; a null role gives an empty
    // string, not null.
    private fun roleName(role: UserRole?): String = role?.name?.lowercase() ?: ""

    // The category becomes the event name; a null label is kept as a null entry under "label".
    @JvmStatic
    fun createEvent(category: String, action: String, label: String?): AnalyticsEvent =
        event(category, "action" to action, "label" to label)

    // Same layout as the three-argument form, plus a numeric value stored as a Long.
    @JvmStatic
    fun createEvent(category: String, action: String, label: String?, value: Long): AnalyticsEvent =
        event(category, "action" to action, "label" to label, "value" to value)

    // Events without properties, so their params are null.
    @JvmStatic fun startApp() = event(EVENT_SESSION_START)
    @JvmStatic fun firstOpen() = event(EVENT_FIRST_OPEN)
    @JvmStatic fun activeUser() = event(EVENT_ACTIVE_USER)
    @JvmStatic fun startReading() = event(EVENT_START_READING)
    @JvmStatic fun trialReading() = event(EVENT_TRIAL_READING)
    @JvmStatic fun pushClick() = event(EVENT_PUSH_CLICK)
    @JvmStatic fun notificationClick() = event(EVENT_NOTIFICATION_CLICK)
    @JvmStatic fun purchaseClick() = event(EVENT_PURCHASE_CLICK)
    @JvmStatic fun cancelChat() = event(EVENT_CANCEL_CHAT)
    @JvmStatic fun chatFailed() = event(EVENT_CHAT_FAILED)
    // The only no-argument builder that carries a property: a constant true flag.
    @JvmStatic fun addFundsView() = event(EVENT_ADD_FUNDS_VIEW, IS_FROM_ADD_FOUNDS to true)

    @JvmStatic fun trackMicrophoneViewed() = event(ANALYTICS_MICROPHONE_VIEWED)
    @JvmStatic fun trackMicrophoneTapped() = event(ANALYTICS_MICROPHONE_TAPPED)
    @JvmStatic fun trackMicrophonePermissionRejected() = event(ANALYTICS_MICROPHONE_REJECTED)
    @JvmStatic fun trackRecordingCancelled() = event(ANALYTICS_RECORDING_CANCELLED)
    @JvmStatic fun trackAudioSuccessfullySent() = event(ANALYTICS_AUDIO_SUCCESSFULLY_SENT)

    // The duration is passed through untyped, so its unit and type are whatever the caller
    // supplies.
    @JvmStatic
    fun trackAudioDeleteTapped(recordedLength: Any?) =
        event(ANALYTICS_AUDIO_DELETE_TAPPED, PARAM_DURATION to recordedLength)

    @JvmStatic
    fun trackAudioDeleted(duration: Any?) = event(ANALYTICS_AUDIO_DELETED, PARAM_DURATION to duration)

    // A nonzero checkCouponId replaces couponId: couponId 5 with checkCouponId 9 reports 9, while
    // 5 with 0 reports 5. Billing is "ticket" when ticketSessionTag is true, else "balance".
    @JvmStatic
    fun trackChatInitiated(
        sessionTag: Long, couponId: Long, price: Float, balance: Any?, ticketSessionTag: Boolean,
        checkCouponId: Int, brandId: Int, role: UserRole?
    ) = event(
        ANALYTICS_CHAT_INITIATED,
        ANALYTICS_CONSULTATION_ID to sessionTag,
        ANALYTICS_COUPON_ID to if (checkCouponId != 0) checkCouponId else couponId,
        ANALYTICS_CHAT_PRICE to price,
        ANALYTICS_BALANCE to balance,
        ANALYTICS_BILLING to if (ticketSessionTag) "ticket" else "balance",
        ANALYTICS_GOAL_NAME to ANALYTICS_GOAL_NAME_CHAT,
        ANALYTICS_PROFILE_TYPE to roleName(role),
        ANALYTICS_BRAND to brandId
    )

    // The user id uses the V2 property name, while the other keys use the first-generation
    // constants.
    @JvmStatic
    fun trackCallInitiated(
        expertId: Long, expertFee: Float, couponId: Int, userId: Long, balance: Any?, currency: String?
    ) = event(
        ANALYTICS_CALL_INITIATED,
        ANALYTICS_EXPERT_ID to expertId,
        ANALYTICS_PPM to expertFee,
        ANALYTICS_COUPON_ID to couponId,
        V2.MP.Properties.USER_ID to userId,
        ANALYTICS_BALANCE to balance,
        ANALYTICS_CURRENCY to currency,
        ANALYTICS_GOAL_NAME to ANALYTICS_GOAL_NAME_CALL
    )

    // The goal name takes onCall, and the registration key takes onPopupShowed.
    @JvmStatic
    fun trackCouponApplied(
        couponId: Int, onCall: String?, onPopupShowed: String?, discountPercent: String?,
        discountAmount: String?, brandId: Int
    ) = event(
        ANALYTICS_COUPON_APPLIED,
        ANALYTICS_COUPON_ID to couponId,
        ANALYTICS_ON_REGISTRATION to onPopupShowed,
        ANALYTICS_GOAL_NAME to onCall,
        ANALYTICS_DISCOUNT_TYPE to when {
            // Percent wins when both are set: percent "10" and amount "5" give the percent type
            // with value "10". When both are empty, the type is minutes and the value is
            // discountAmount as passed (empty or null).
            !discountPercent.isNullOrEmpty() -> ANALYTICS_DISCOUNT_TYPE_PERCENT
            !discountAmount.isNullOrEmpty() -> ANALYTICS_DISCOUNT_TYPE_MONEY
            else -> ANALYTICS_DISCOUNT_TYPE_MINUTES
        },
        ANALYTICS_DISCOUNT_VALUE to (discountPercent?.takeIf { it.isNotEmpty() } ?: discountAmount),
        ANALYTICS_BRAND to brandId
    )

    // The expert is reported as a product: its id goes under the product id key, and the prices
    // stay strings.
    @JvmStatic
    fun trackProductViewed(
        expertId: Long, category: String?, name: String?, status: String?, priceCall: String?,
        priceChat: String?, currency: String, brandId: Int
    ) = event(
        ANALYTICS_PRODUCT_VIEWED,
        ANALYTICS_PRODUCTS_ID to expertId,
        ANALYTICS_PRODUCTS_CATEGORY to category,
        ANALYTICS_PRODUCTS_NAME to name,
        ANALYTICS_PRODUCTS_STATUS to status,
        ANALYTICS_PRODUCTS_PRICE_CALL to priceCall,
        ANALYTICS_PRODUCTS_PRICE_CHAT to priceChat,
        ANALYTICS_CURRENCY to currency,
        ANALYTICS_BRAND to brandId
    )

    // errorText may be null and is then kept as a null entry.
    @JvmStatic
    fun trackProfileUpdateFailed(role: UserRole?, errorCode: Int, errorText: String?, brandId: Int) = event(
        ANALYTICS_UPDATE_PROFILE_FAILED,
        ANALYTICS_PROFILE_TYPE to roleName(role),
        ANALYTICS_ERROR_CODE to errorCode,
        ANALYTICS_ERROR_TEXT to errorText,
        ANALYTICS_BRAND to brandId
    )

    // Only EXPERT picks the expert sign-out name; any other role, null included, counts as a user
    // sign-out.
    @JvmStatic
    fun trackSignedOut(role: UserRole?, brandId: Int) = event(
        if (role == UserRole.EXPERT) ANALYTICS_EXPERT_SIGNED_OUT else ANALYTICS_USER_SIGNED_OUT,
        ANALYTICS_PROFILE_TYPE to roleName(role),
        ANALYTICS_BRAND to brandId
    )

    // The switch value is the V2 ON or OFF constant.
    @JvmStatic
    fun trackPinProtectionSwitch(brandId: Int, enabled: Boolean) = event(
        ANALYTICS_PIN_PROTECTION_SWITCHED,
        ANALYTICS_PIN_PROTECTION_SWITCH to if (enabled) V2.MP.Values.ON else V2.MP.Values.OFF,
        ANALYTICS_BRAND to brandId
    )

    @JvmStatic
    fun trackPinProtectionUsed(brandId: Int, protectionUsed: String) = event(
        ANALYTICS_PIN_PROTECTION_USE,
        ANALYTICS_PIN_PROTECTION_USED to protectionUsed,
        ANALYTICS_BRAND to brandId
    )
}
