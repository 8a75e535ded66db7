/*
 * Bridges a static event stream to an instance that tracks events: post() feeds a process-wide
 * serialized subject, and subscribe() attaches this instance. Each event is tracked on the thread
 * that posted it.
 */
package com.pellatro.util.analytics.features.socket

import android.util.Log
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.EventsV2
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Reports the analytics events the server sends over the socket. The socket side hands each
 * event to post(); once subscribed, every event is tracked with the current super properties and
 * with the click source and screen last set by the screen in front (the open chat).
 */
class SocketAnalyticsEventsHelper(
    private val analyticsV2: AnalyticsV2,
    private val superPropertiesHelper: SuperPropertiesHelper,
) {
    private var subscription: Disposable? = null

    /**
     * Volatile because screens write these fields while posted events may read them on another
     * thread.
     */
    @Volatile
    private var clickSource: String? = null

    @Volatile
    private var screen: String? = null

    fun setClickSource(clickSource: String?) {
        this.clickSource = clickSource
    }

    fun setScreen(screen: String?) {
        this.screen = screen
    }

    @Synchronized
    fun subscribe() {
        // Repeated calls keep one live subscription; after the subscription is disposed, a new one
        // is made.
        if (subscription?.isDisposed == false) return
        subscription = events.subscribe { event ->
            // A malformed event (a property whose value does not fit its type) is dropped alone,
            // so later events are still reported.
            try {
                // Super properties are refreshed before each event, so the event carries their
                // current values.
                superPropertiesHelper.updateSuperProperties()
                analyticsV2.trackEvent(EventsV2.trackSocketAnalyticsEvent(screen, clickSource, event))
            } catch (e: RuntimeException) {
                Log.w("SocketAnalytics", "event ${event.name} not tracked", e)
            }
        }
    }

    companion object {
        /**
         * PublishSubject keeps no history, so events posted before subscribe() are lost;
         * toSerialized lets several threads call onNext.
         */
        private val events = PublishSubject.create<SocketAnalyticsEvent>().toSerialized()

        @JvmStatic
        fun post(event: SocketAnalyticsEvent) = events.onNext(event)
    }
}
