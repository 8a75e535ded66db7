/*
 * Implements IdentifyBehaviour as a no-op, so callers can identify every tracker the same way
 * without checks.
 */
package com.pellatro.util.analytics.common.identify

/**
 * For trackers whose backend keeps no per-user identity (AppsFlyer, Firebase, Facebook here):
 * identify deliberately leaves the id with nobody.
 */
class EmptyIdentify : IdentifyBehaviour {
    override fun identify(userId: String) = Unit
}
