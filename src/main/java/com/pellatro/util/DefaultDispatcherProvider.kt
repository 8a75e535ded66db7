package com.pellatro.util

/**
 *
 * Default [DispatcherProvider]
 * used in a non-test-context.
 */
class DefaultDispatcherProvider : DispatcherProvider {}
