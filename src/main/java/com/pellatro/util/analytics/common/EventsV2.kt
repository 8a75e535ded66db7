/*
 * Builds named AnalyticsEvent objects for app analytics: each public factory picks an event name,
 * sometimes from a boolean flag, and fills a property map keyed by readable strings. Nullable text
 * inputs are handled in one of two ways: some methods put in an empty string so the key is always
 * sent, and others leave the key out when the value is null or empty. Purchase events share their
 * map through buildPurchaseProperties, and the call button event turns ChatType into a label
 * through chatTypeLabel. Socket events copy their properties through Extensions. The object holds
 * no state, so the methods can be called in any order.
 */
package com.pellatro.util.analytics.common

import com.pellatro.core.socket.model.ChatType
import com.pellatro.util.analytics.features.socket.SocketAnalyticsEvent

object EventsV2 {

    /**
     * Creates an event with no properties, passing null where the other factories pass a map.
     */
    @JvmStatic
    fun event(name: String): AnalyticsEvent {
        return AnalyticsEvent(name, null)
    }

    @JvmStatic
    fun trackAdvisorAvailable(advisorId: Long, available: Boolean): AnalyticsEvent {
        val props = mutableMapOf<String, Any>("advisor id" to advisorId)
        // The flag only chooses between two event names; advisor id is the only property sent.
        val name = if (available) "became available" else "became unavailable"
        return AnalyticsEvent(name, props)
    }

    @JvmStatic
    fun trackAdvisorChatAvailable(advisorId: Long, available: Boolean): AnalyticsEvent {
        val props = mutableMapOf<String, Any>("advisor id" to advisorId)
        val name = if (available) {
            "chat became available"
        } else {
            "chat became unavailable"
        }
        return AnalyticsEvent(name, props)
    }

    @JvmStatic
    fun trackAdvisorVideoPlaying(playTime: Long, clickSource: String?, advisorId: Long): AnalyticsEvent {
        val props = mutableMapOf<String, Any>(
            "advisor id" to advisorId,
            "play time" to playTime
        )
        // Click source is added only when it is non-null and non-empty, so an empty source gives
        // no key at all rather than an empty value.
        if (!clickSource.isNullOrEmpty()) props["click source"] = clickSource
        return AnalyticsEvent("playing expert profile video", props)
    }

    @JvmStatic
    fun trackAdvisorVoiceAvailable(advisorId: Long, available: Boolean): AnalyticsEvent {
        val props = mutableMapOf<String, Any>("advisor id" to advisorId)
        val name = if (available) {
            "voice became available"
        } else {
            "voice became unavailable"
        }
        return AnalyticsEvent(name, props)
    }

    @JvmStatic
    fun trackBalanceTopUp(prevBalance: Double, currentBalance: Double, difference: Double): AnalyticsEvent {
        // All three amounts are sent as given; difference comes from the caller and is not
        // computed from the two balances here.
        val props = mutableMapOf<String, Any>(
            "prev balance" to prevBalance,
            "current balance" to currentBalance,
            "difference" to difference
        )
        return AnalyticsEvent("balance top up", props)
    }

    @JvmStatic
    fun trackCallChatButton(
        screen: String?,
        clickSource: String?,
        type: ChatType,
        ppm: Float,
        advisorId: Long
    ): AnalyticsEvent {
        // Unlike trackAdvisorVideoPlaying, a null screen or click source becomes an empty string,
        // so both keys are always present; this map is read-only.
        val props = mapOf<String, Any>(
            "click source" to (clickSource ?: ""),
            "screen" to (screen ?: ""),
            "advisor id" to advisorId,
            "ppm" to ppm,
            "type" to chatTypeLabel(type)
        )
        return AnalyticsEvent("call button", props)
    }

    @JvmStatic
    fun trackChatAnswered(buyerId: Long): AnalyticsEvent {
        val props = mutableMapOf<String, Any>("buyer id" to buyerId)
        return AnalyticsEvent("chat answered", props)
    }

    @JvmStatic
    fun trackChatRing(ringType: String, buyerId: Long): AnalyticsEvent {
        val props = mutableMapOf<String, Any>(
            "ring type" to ringType,
            "buyer id" to buyerId
        )
        return AnalyticsEvent("chat ring", props)
    }

    @JvmStatic
    fun trackChatStarted(
        screen: String?,
        clickSource: String?,
        advisorId: Long,
        status: String,
        error: String? = ""
    ): AnalyticsEvent {
        // Error defaults to an empty string, and a null error is also replaced by one, so every
        // chat started event carries all five keys.
        val props = mutableMapOf<String, Any>(
            "click source" to (clickSource ?: ""),
            "screen" to (screen ?: ""),
            "advisor id" to advisorId,
            "status" to status,
            "error" to (error ?: "")
        )
        return AnalyticsEvent("chat started", props)
    }

    @JvmStatic
    fun trackExpertFavorite(source: String, favorite: Boolean, advisorId: Long): AnalyticsEvent {
        val props = mutableMapOf<String, Any>(
            "advisor id" to advisorId,
            "click source" to source
        )
        // Source is stored under the click source key, and favorite only chooses the event name.
        val name = if (favorite) "favorite advisor" else "unfavorite advisor"
        return AnalyticsEvent(name, props)
    }

    @JvmStatic
    fun trackHoroscopeSeen(seen: Set<String>): AnalyticsEvent {
        // Set.toString gives text such as [a, b]; removing every bracket character leaves a, b,
        // and an empty set gives an empty string.
        val sections = seen.toString().replace("[\\[\\]]".toRegex(), "")
        val props = mutableMapOf<String, Any>("section" to sections)
        return AnalyticsEvent("horoscope read", props)
    }

    @JvmStatic
    fun trackInstall(language: String?, appsFlyerId: String?, knownPushToken: String?): AnalyticsEvent {
        val props = mutableMapOf<String, Any>(
            "language" to (language ?: ""),
            "AppsFlyer ID" to (appsFlyerId ?: ""),
            "known push token" to (knownPushToken ?: "")
        )
        return AnalyticsEvent("install app", props)
    }

    @JvmStatic
    fun trackOpenAdvisorDetails(advisorId: Long): AnalyticsEvent {
        val props = mutableMapOf<String, Any>("advisor id" to advisorId)
        return AnalyticsEvent("view content", props)
    }

    @JvmStatic
    fun trackPurchaseStarted(
        purchaseScreen: String?,
        clickSource: String?,
        credit: Double,
        basePrice: Double,
        paymentMethod: String,
        orderId: String?,
        type: String,
        priceType: String,
        numberOfMinutes: Int?
    ): AnalyticsEvent {
        // Type is stored as carousel type and priceType as entry type; the shared builder decides
        // which optional keys appear.
        val props = buildPurchaseProperties(
            purchaseScreen = purchaseScreen,
            clickSource = clickSource,
            credit = credit,
            basePrice = basePrice,
            paymentMethod = paymentMethod,
            orderId = orderId,
            carouselType = type,
            entryType = priceType,
            numberOfMinutes = numberOfMinutes
        )
        return AnalyticsEvent("purchase started", props)
    }

    @JvmStatic
    fun trackSignIn(method: String, previousUserId: Long, source: String): AnalyticsEvent {
        val props = mutableMapOf<String, Any>(
            "signup method" to (if (method != "facebook") "email" else "facebook"),
            "click source" to source,
            "previous user id" to previousUserId
        )
        return AnalyticsEvent("sign in", props)
    }

    @JvmStatic
    fun trackSignOut(): AnalyticsEvent {
        // Sends an empty property map, not the null that event passes.
        return AnalyticsEvent("sign out", emptyMap())
    }

    @JvmStatic
    fun trackSignUp(method: String, previousUserId: Long, source: String): AnalyticsEvent {
        val props = mutableMapOf<String, Any>(
            "signup method" to method,
            "click source" to source,
            "previous user id" to previousUserId
        )
        return AnalyticsEvent("signup", props)
    }

    @JvmStatic
    fun trackSocketAnalyticsEvent(
        screen: String?,
        clickSource: String?,
        socketAnalyticsEvent: SocketAnalyticsEvent
    ): AnalyticsEvent {
        // LinkedHashMap keeps the properties in the order the socket event lists them; if a
        // property name repeats, the last value wins.
        val props = LinkedHashMap<String, Any>()
        for (property in socketAnalyticsEvent.properties) {
            // With(Extensions) brings the internal toTypedValue extension into scope, so each
            // value is converted according to the property's declared type.
            props[property.name] = with(Extensions) { property.toTypedValue() }
        }
        // These two keys are written after the copied properties, so they override any socket
        // property with the same name.
        props["click source"] = clickSource ?: ""
        props["screen"] = screen ?: ""
        return AnalyticsEvent(socketAnalyticsEvent.name, props)
    }

    @JvmStatic
    fun trackSocketConnected(type: String): AnalyticsEvent {
        val props = mutableMapOf<String, Any>("socket type" to type)
        return AnalyticsEvent("socket connected", props)
    }

    @JvmStatic
    fun trackSocketDisconnected(
        reason: String?,
        type: String,
        closedByServer: Boolean,
        socketLiveTime: Long,
        internet: Boolean
    ): AnalyticsEvent {
        val props = mutableMapOf<String, Any>(
            "reason" to (reason ?: ""),
            "socket type" to type,
            "closed by server" to closedByServer,
            "socket live time" to socketLiveTime,
            "internet" to if (internet) "on" else "off"
        )
        return AnalyticsEvent("socket disconnect", props)
    }

    private fun chatTypeLabel(type: ChatType): String {
        // AUDIO maps to voice and TEXT to chat; any other ChatType is sent as its name unchanged.
        return when (type) {
            ChatType.AUDIO -> "voice"
            ChatType.TEXT -> "chat"
            else -> type.name
        }
    }

    private fun buildPurchaseProperties(
        purchaseScreen: String?,
        clickSource: String?,
        credit: Double,
        basePrice: Double,
        paymentMethod: String?,
        orderId: String?,
        carouselType: String?,
        entryType: String?,
        numberOfMinutes: Int?
    ): MutableMap<String, Any?> {
        // The map allows null values, so payment method, carousel type and entry type are always
        // present even when null; purchase source is always app.
        val props = mutableMapOf<String, Any?>(
            "credit" to credit,
            "base price" to basePrice,
            "purchase source" to "app",
            "payment method" to paymentMethod,
            "carousel type" to carouselType,
            "entry type" to entryType
        )
        // Purchase screen, click source and order id are added only when non-null and non-empty.
        if (!purchaseScreen.isNullOrEmpty()) props["purchase screen"] = purchaseScreen
        if (!clickSource.isNullOrEmpty()) props["click source"] = clickSource
        if (!orderId.isNullOrEmpty()) props["order id"] = orderId
        // A zero minute count is kept; only null leaves the key out.
        if (numberOfMinutes != null) props["number of minutes"] = numberOfMinutes
        return props
    }
}
