package com.pellatro.ui.balance

import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the view model store owner returned by [producer]. */
internal class ViewModelStoreOwnerProvider<T>(
    private val producer: () -> T?
) : () -> ViewModelStoreOwner where T : ViewModelStoreOwner {

    /**
     * Calls the producer again on every invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = producer() as T
}
