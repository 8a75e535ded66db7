/*
 * Declares the three key events NumberView reports, one method per kind of key, all of which
 * implementers must provide.
 */
package com.pellatro.views.numberview

/**
 * Key presses of [NumberView]: a digit key with its digit, the right key (delete) and the left key
 * (the screen's extra action, e.g. biometrics).
 */
interface NumberCallback {
    fun onNumberClicked(number: Int)
    fun onRightButtonClicked()
    fun onLeftButtonClicked()
}
