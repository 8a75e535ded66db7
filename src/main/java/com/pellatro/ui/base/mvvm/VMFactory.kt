/*
 * Factory that ignores the requested class, builds the model from create() and casts it to that
 * class.
 */
package com.pellatro.ui.base.mvvm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
abstract class VMFactory<VM: BaseVM<*>>
    : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return modelClass.cast(create())!!
    }

    abstract fun create(): VM
}
