package com.pellatro.ui.balance

import androidx.fragment.app.Fragment

/** Returns the fragment that owns the view models. */
internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    /**
     * Always returns the same fragment passed in at construction.
     */
    override fun invoke(): Fragment = fragment
}
