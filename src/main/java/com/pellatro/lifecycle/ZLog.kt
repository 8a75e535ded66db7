/*
 * Logging entry points that Java can call as ZLog.log; both bodies are empty, so calls have no
 * effect.
 */
package com.pellatro.lifecycle

object ZLog {

    @JvmStatic
    fun log(tag: String, msg: String) {
    }

    @JvmStatic
    fun e(th: Throwable, tag: String = "Exception") {
    }
}
