package com.pellatro.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 *
 * Provides all `CoroutineDispatchers`.
 * This way, we can choose which actual dispatcher to be used.
 * It will be always [Dispatchers.Main] in production code
 * but it can be something like [TestCoroutineDispatcher] for tests.
 */

interface DispatcherProvider {

    /**
     * Any of these can be overridden, for example with a test dispatcher.
     * DefaultDispatcherProvider keeps all four defaults.
     */
    fun main(): CoroutineDispatcher = Dispatchers.Main
    /**
     *
     * Default dispatcher that is used for coroutines launched using
     * `GlobalScope.launch`, `async`, etc
     * if no dispatcher nor any other ContinuationInterceptor is specified in their context.
     */
    fun default(): CoroutineDispatcher = Dispatchers.Default
    /**
     *
     * I/O dispatcher that is designed for offloading
     * blocking IO tasks (read files, access SharedPrefs etc)
     */
    fun io(): CoroutineDispatcher = Dispatchers.IO
    /**
     *
     * A dispatcher that is not confined to any specific thread for testing purposes.
     */
    fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
}
