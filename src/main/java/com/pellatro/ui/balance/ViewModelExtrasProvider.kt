/*
 * Acts as a deferred source of CreationExtras for view model creation.
 */
package com.pellatro.ui.balance

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies the given creation extras, else the owner's defaults, else empty extras. */
internal class ViewModelExtrasProvider<T>(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<T>
) : () -> CreationExtras where T : ViewModelStoreOwner {

    override fun invoke(): CreationExtras {
        // This is null only when no producer was given, since a producer returns non-null extras.
        val result = extrasProducer?.invoke()
        if (result != null) return result
        // The lazy owner is resolved only on this fallback path.
        return (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
