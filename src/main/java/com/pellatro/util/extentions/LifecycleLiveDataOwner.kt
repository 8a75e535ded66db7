/*
 * Implementers add each LiveData they observe to observedLiveDataSet. clearLiveDataObservers
 * removes this owner's observers from each one and empties the set, so a second call does nothing.
 */
package com.pellatro.util.extentions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * A screen that remembers the LiveData it observes, so it can drop all its observers at once
 * (before its view model, which may live longer, lets go of it).
 */
interface LifecycleLiveDataOwner : LifecycleOwner {

    val observedLiveDataSet: MutableSet<LiveData<*>>

    fun clearLiveDataObservers() {
        observedLiveDataSet.forEach { it.removeObservers(this) }
        observedLiveDataSet.clear()
    }
}
