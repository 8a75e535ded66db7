/*
 * Screen-level operations a view model can request: keyed loader show and hide, and closing.
 */
package com.pellatro.ui.base.mvvm

import com.pellatro.ui.base.message.MessageCallback

interface SystemVC: MessageCallback {
    fun showInstantLoader(key: Any? = null, message: String? = null)
    fun hideInstantLoader(key: Any? = null)
    fun closeScreen()
}
