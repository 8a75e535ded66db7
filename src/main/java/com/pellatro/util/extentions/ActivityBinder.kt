/*
 * Backs a read-only delegated property. The first read calls finder with the activity given at
 * construction and caches the result in view.
 */
package com.pellatro.util.extentions

import androidx.appcompat.app.AppCompatActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Looks a view up on first read and keeps it for the activity's lifetime.
 */
class ActivityBinder<T>(
    private val activity: AppCompatActivity,
    private val finder: (AppCompatActivity) -> T
) : ReadOnlyProperty<AppCompatActivity, T> {

    private var view: T? = null

    /**
     * A finder that returns null is called again on every read, because null counts as not yet
     * found.
     */
    override fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T =
        view ?: finder(activity).also { view = it }
}
