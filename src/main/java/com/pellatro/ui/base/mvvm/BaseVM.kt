/*
 * Base view model holding nullable links to its screen's callbacks. The hosting screen attaches
 * and clears them, and loader calls are dropped while no system callback is attached.
 */
package com.pellatro.ui.base.mvvm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

abstract class BaseVM<VC : ViewCallback> : ViewModel(), LifecycleObserver {
    var viewCallback: VC? = null
    var systemVC: SystemVC? = null

    fun clearViewCallback() {
        this.viewCallback = null
    }

    fun clearSystemViewCallback() {
        systemVC = null
    }

    protected fun notifyLoader(show: Boolean, message: String? = null) {
        if (show) {
            systemVC?.showInstantLoader(message = message)
        } else {
            systemVC?.hideInstantLoader()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Hides any loader still showing once the model is discarded.
        systemVC?.hideInstantLoader()
    }
}
