/*
 * Hands out notification ids from one process-wide atomic counter that is seeded from the clock.
 */
package com.pellatro.util

import java.util.concurrent.atomic.AtomicInteger

/**
 * Ids for notifications that carry no id of their own. They start above the fixed ids the app
 * uses (7, 123...) and never repeat within a process.
 */
object NotificationId {
    /**
     * The seed is epoch seconds mod 100000 plus 1000. For example, 1700000123 gives 123 + 1000 =
     * 1123, so the first id is 1124.
     */
    private val next = AtomicInteger((System.currentTimeMillis() / 1000 % 100_000).toInt() + 1_000)

    @JvmStatic
    fun getId(): Int = next.incrementAndGet()
}
