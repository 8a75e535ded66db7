/*
 * Logs every activity lifecycle transition under the "LIFECYCLE" tag, except saving state. On
 * creation it also records whether saved state exists and dumps the launching intent with its
 * extras. For each created FragmentActivity it then hooks in fragment-level logging. It takes
 * effect only once registered on the Application.
 */
package com.pellatro.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class PActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * One instance is shared by every activity this object observes.
     */
    private val fragmentCallbacks = PFragmentLifecycleCallbacks()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ZLog.log("LIFECYCLE", "Activity ${activity.javaClass.simpleName} CREATED (saved state: ${savedInstanceState != null}) with ${activity.intent.print()}")
        if (activity is FragmentActivity) {
            // Passing true also delivers callbacks for fragments nested in child fragment
            // managers; the hook is added once per created activity instance.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
    }

    override fun onActivityStarted(activity: Activity) {
        ZLog.log("LIFECYCLE", "Activity ${activity.javaClass.simpleName} STARTED")
    }

    override fun onActivityResumed(activity: Activity) {
        ZLog.log("LIFECYCLE", "Activity ${activity.javaClass.simpleName} RESUMED")
    }

    override fun onActivityPaused(activity: Activity) {
        ZLog.log("LIFECYCLE", "Activity ${activity.javaClass.simpleName} PAUSED")
    }

    override fun onActivityStopped(activity: Activity) {
        ZLog.log("LIFECYCLE", "Activity ${activity.javaClass.simpleName} STOPPED")
    }

    /**
     * State saving is deliberately not logged.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ZLog.log("LIFECYCLE", "Activity ${activity.javaClass.simpleName} DESTROYED")
    }
}
