/*
 * Keeps a list of component names guarded by the object's lock; lifecycle callbacks add and remove
 * entries, and the queries return copies.
 */
package com.pellatro.util

import android.app.Activity
import android.content.ComponentName

/**
 * The app's running activities, in the order they were created, kept by the application's
 * activity lifecycle callbacks.
 */
object StackManager {
    private val components = mutableListOf<ComponentName>()

    @Synchronized
    fun addComponent(component: ComponentName) {
        components.add(component)
    }

    @Synchronized
    fun removeComponent(component: ComponentName) {
        // Removes only the first equal entry, so two instances of one activity take two removals.
        components.remove(component)
    }

    @Synchronized
    fun getRunningActivities(): List<ComponentName> = components.toList()

    @Synchronized
    fun isActivityOpen(activity: Class<out Activity>): Boolean = components.any { it.className == activity.name }
}
