/*
 * Keeps the value in a FieldHolder and runs getter and setter with that holder as receiver, so
 * they read and write field directly.
 */
package com.pellatro.util.extentions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A lateinit property whose reads and writes go through getter and setter, which see the stored
 * value as field. Reading before the first write throws, as for lateinit.
 */
class LateInit<T : Any>(
    private val getter: FieldHolder<T>.() -> T,
    private val setter: FieldHolder<T>.(T) -> Unit
) : ReadWriteProperty<Any?, T> {

    class FieldHolder<T : Any> {
        lateinit var field: T

        internal val isInitialized: Boolean get() = this::field.isInitialized
    }

    private val holder = FieldHolder<T>()

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Checked here because getter would otherwise read an unset lateinit field and fail with a
        // message naming field, not the property.
        if (!holder.isInitialized) throw UninitializedPropertyAccessException("Property ${property.name} has not been initialized")
        return holder.getter()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Whether the value is stored is up to setter: a setter that never assigns field leaves
        // every later read throwing.
        holder.setter(value)
    }
}
