/*
 * Caches finder's result and clears it when the fragment's view lifecycle reaches onDestroy,
 * through an observer added on each fresh lookup.
 */
package com.pellatro.util.extentions

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Looks a view up on first read and keeps it until the fragment's view is destroyed, so a
 * recreated view is looked up again instead of returning a stale one.
 */
class FragmentBinder<T>(
    private val fragment: Fragment,
    private val finder: (Fragment) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var view: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        view?.let { return it }
        val found = finder(fragment)
        view = found
        // Reading works only while the fragment has a view, because viewLifecycleOwner throws
        // otherwise. Each lookup after a destroyed view registers a new observer on the new view's
        // lifecycle.
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                view = null
            }
        })
        return found
    }
}
