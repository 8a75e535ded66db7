/*
 * Mirrors each emitted loading flag straight onto the visibility of the fragment's progress bar.
 */
package com.pellatro.ui.balance

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class LoadingVisibilityCollector(
    private val fragment: BalanceFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.pbLoader.isVisible = value
    }
}
