package com.pellatro.ui.balance

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the view model store of the lazily resolved owner. */
internal class ViewModelStoreProvider<T>(
    private val owner: Lazy<T>
) : () -> ViewModelStore where T : ViewModelStoreOwner {

    /**
     * The owner is resolved on first use, not when the provider is built.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
