/*
 * Holds purchase context that screens fill in before payment. startPurchase turns it into a
 * purchase-started event and starts a timer for the later purchase event. balanceTopUp works on
 * its own, comparing an incoming balance with the stored one. Field values persist between
 * purchases until a screen overwrites them.
 */
package com.pellatro.util.analytics.features.purchase

import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.pref.SharedPrefManager

/**
 * Collects what the purchase screens know about the purchase being made (screen, click source,
 * credit, offer type...) and reports "purchase started" with it, timing the purchase from there;
 * also reports top-ups of the balance.
 *
 * The chat screen sets the fields through setX functions, the balance screen through property
 * syntax; the property setters carry other JVM names so that both forms exist.
 */
class PurchaseAnalyticsHelper(
    private val analyticsV2: AnalyticsV2,
    private val prefManager: SharedPrefManager,
) {
    /**
     * Renaming the property setters to assignX leaves setX free for the explicit functions below;
     * without the rename, both would clash on the JVM.
     */
    var purchaseScreen: String? = null
        @JvmName("assignPurchaseScreen") set

    var clickSource: String? = null
        @JvmName("assignClickSource") set

    var orderId: String? = null
        @JvmName("assignOrderId") set

    var credit: Double = 0.0
        @JvmName("assignCredit") set

    /** The carousel the offer came from: "general", "start-chat" or "mid-chat". */
    var type: String = "general"

    /** "preset" for a listed credit, "custom" for an amount the user typed. */
    var priceType: String = "preset"

    /**
     * Null unless a screen sets it; it is passed to the event as is.
     */
    var minutes: Int? = null

    fun setPurchaseScreen(screen: String?) { purchaseScreen = screen }
    fun setClickSource(source: String?) { clickSource = source }
    fun setOrderId(id: String?) { orderId = id }
    fun setCredit(value: Double) { credit = value }

    /**
     * basePrice is what the user pays; credit is what reaches the balance (with bonus).
     */
    fun startPurchase(paymentMethod: String, basePrice: Double) {
        // Sends the fields as they are at this moment, so the screens must set them before
        // calling; the timer starts only after the started event has been sent.
        analyticsV2.trackEvent(
            EventsV2.trackPurchaseStarted(
                purchaseScreen, clickSource, credit, basePrice, paymentMethod, orderId, type, priceType, minutes
            )
        )
        analyticsV2.timeTrack(EventsV2.event(PURCHASE_SUCCESS))
    }

    /**
     * Compares the new balance with the stored one. A rise is reported as a top-up, and
     * updateSupers is asked to refresh the super properties (they describe the balance); it gets
     * false when the balance did not rise.
     */
    fun balanceTopUp(amount: Float, updateSupers: (Boolean) -> Boolean) {
        // Call this before the new balance is stored, or the difference is 0. For example, stored
        // 10 and amount 25 track a top-up of 15 and pass true, while 25 then 10 tracks nothing and
        // passes false.
        val previous = prefManager.balance
        val difference = amount - previous
        if (difference > 0f) {
            analyticsV2.trackEvent(EventsV2.trackBalanceTopUp(previous.toDouble(), amount.toDouble(), difference.toDouble()))
            updateSupers(true)
        } else {
            updateSupers(false)
        }
    }

    /**
     * Payment method matching is case-insensitive, but unmatched types come back in their original
     * case: "PayPal" gives "paypal", while "Klarna" stays "Klarna".
     */
    companion object {
        /**
         * The name of the timed event whose clock startPurchase starts.
         */
        private const val PURCHASE_SUCCESS = "purchase"

        /**
         * The payment method name the analytics use for an Adyen payment method type.
         */
        @JvmStatic
        fun formattedPaymentMethod(method: String): String = when (method.lowercase()) {
            "scheme", "card", "bcmc" -> "credit card"
            "paypal" -> "paypal"
            "googlepay", "paywithgoogle" -> "google pay"
            "" -> "unknown"
            else -> method
        }
    }
}
