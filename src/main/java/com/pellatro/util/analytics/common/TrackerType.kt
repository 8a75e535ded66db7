/*
 * Each constant identifies one backend; a Kotlin when used as an expression over them must cover
 * all four.
 */
package com.pellatro.util.analytics.common

/**
 * The analytics backends. Analytics keeps AppsFlyer and Firebase (Google Analytics), AnalyticsV2
 * keeps Mixpanel and Facebook; configs are keyed by these values.
 */
enum class TrackerType {
    APPS_FLYER,
    FACEBOOK,
    GOOGLE_ANALYTICS,
    MIXPANEL
}
