/*
 * Writes one log line per lifecycle step of each fragment in the FragmentManager it is registered
 * with, naming the fragment by its class's simple name. Every override forwards to log with a
 * fixed step word. Only the created step adds detail: whether saved state was restored, and the
 * fragment's arguments.
 */
package com.pellatro.lifecycle

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment counterpart of [PActivityLifecycleCallbacks]: logs each fragment's lifecycle steps
 * under the same "LIFECYCLE" tag, with its arguments when created.
 */
class PFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    /**
     * An anonymous fragment class has an empty simple name, which leaves only the step word.
     */
    private fun log(f: Fragment, step: String) = ZLog.log("LIFECYCLE", "Fragment ${f.javaClass.simpleName} $step")

    override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) = log(f, "ATTACHED")

    /**
     * A fragment without arguments logs "with null", since the string template prints the null
     * from the safe call.
     */
    override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) =
        log(f, "CREATED (saved state: ${savedInstanceState != null}) with ${f.arguments?.print()}")

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) = log(f, "VIEW CREATED")

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) = log(f, "STARTED")

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = log(f, "RESUMED")

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = log(f, "PAUSED")

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) = log(f, "STOPPED")

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) = log(f, "VIEW DESTROYED")

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) = log(f, "DESTROYED")

    override fun onFragmentDetached(fm: FragmentManager, f: Fragment) = log(f, "DETACHED")
}
