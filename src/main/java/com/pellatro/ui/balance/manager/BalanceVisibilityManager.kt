/*
 * Keeps one process-wide flag taken from the latest balance response: handle stores it and emits
 * it on show, and click returns the last stored value.
 */
package com.pellatro.ui.balance.manager

import com.pellatro.lifecycle.ZLog
import com.pellatro.model.balance.BalanceResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object BalanceVisibilityManager {

    private val showEvents = MutableSharedFlow<Boolean>()

    val show: SharedFlow<Boolean> = showEvents.asSharedFlow()
    val click: Boolean get() = clicked

    private var clicked = false


    fun handle(response: BalanceResponse): Job = CoroutineScope(Dispatchers.IO).launch {
        ZLog.log("TOP-UP", "Handling result $response")

        // A payerType of 1 gives false; any other value gives true.
        clicked = response.payerType != 1

        // With no replay, only collectors that are already subscribed receive this value.
        showEvents.emit(clicked)
    }

}
