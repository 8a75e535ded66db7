/*
 * Test doubles for Kotlin view model tests. FakeUseCase wraps an interface in a dynamic proxy.
 * Members returning a SharedFlow share one buffered flow per name that tests emit into, and every
 * other call is queued so the test can take the calls in order with nextCall. fake is the reified
 * shorthand for it, and unconstructed allocates an object without running any constructor.
 */
package com.pellatro.testing

import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Stand-in for a use case interface in view model tests: each flow property is a MutableSharedFlow
 * kept per property, each other call is recorded with its arguments and returns at once.
 */
class FakeUseCase<T : Any>(type: Class<T>) {
    /**
     * Keyed by method name, so overloads of one name share a flow; tests emit into the same
     * instance the code under test collects.
     */
    val flows = ConcurrentHashMap<String, MutableSharedFlow<Any?>>()
    private val calls = java.util.Collections.synchronizedList(mutableListOf<Pair<String, List<Any?>>>())

    @Suppress("UNCHECKED_CAST")
    val instance: T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
        when {
            // Object's own methods are answered here: equality by identity, an identity hash, and
            // the interface's simple name for toString.
            method.declaringClass == Any::class.java ->
                if (method.name == "equals") proxy === args?.get(0) else if (method.name == "hashCode") System.identityHashCode(proxy) else type.simpleName
            SharedFlow::class.java.isAssignableFrom(method.returnType) ->
                flows.getOrPut(method.name) { MutableSharedFlow(extraBufferCapacity = 16) }
            else -> {
                // Suspend functions receive a trailing Continuation; it is filtered out so the
                // recorded list holds only the caller's arguments.
                calls.add(method.name to args.orEmpty().filterNot { it is Continuation<*> })
                Unit
            }
        }
    } as T

    /**
     * The arguments of the oldest call of that name not taken yet, waiting up to five seconds for
     * calls made on other threads.
     */
    fun nextCall(name: String): List<Any?> {
        val until = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < until) {
            // Locking the synchronized list makes find-and-remove atomic against adds from other
            // threads; removal means each call is handed out once.
            synchronized(calls) { calls.firstOrNull { it.first == name }?.let { calls.remove(it); return it.second } }
            Thread.sleep(10)
        }
        throw AssertionError("no call of $name")
    }
}

inline fun <reified T : Any> fake() = FakeUseCase(T::class.java)

/**
 * An instance whose constructor never ran, for collaborators the tested paths do not use.
 */
inline fun <reified T : Any> unconstructed(): T {
    // allocateInstance leaves every field at its default (null, 0, false), so any member that
    // touches state fails.
    val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
    val unsafe = field.get(null)
    return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
}
