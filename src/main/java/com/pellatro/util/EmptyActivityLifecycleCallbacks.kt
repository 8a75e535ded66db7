package com.pellatro.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Empty implementation of [Application.ActivityLifecycleCallbacks].
 * Use this instead of the implementing of [Application.ActivityLifecycleCallbacks] to not implement unwanted methods.
 * To use, implement [EmptyActivityLifecycleCallbacks] and override callback methods that will be used.
 */
interface EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Every callback defaults to a no-op, so implementers override only what they need. A
     * registered instance is called for every activity.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
