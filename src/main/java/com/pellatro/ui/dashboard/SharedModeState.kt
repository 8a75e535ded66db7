/*
 * Three process-wide mutable flags, each false until some code sets it.
 */
package com.pellatro.ui.dashboard

object SharedModeState {
    var chatOn: Boolean = false
    var callOn: Boolean = false
    var randomOn: Boolean = false
}
