/*
 * Handles account deletion: deleteUser only asks the use case to delete, and the outcome arrives
 * separately on the use case's delete flow. init starts collecting that flow on the IO dispatcher
 * through a UiStateCollector. The collector writes the shared error and loading flows and, on
 * success, calls logout and then autoLogin on this view model.
 */
package com.pellatro.ui.settings.manage_data

import androidx.lifecycle.viewModelScope
import com.pellatro.core.socket.SocketService
import com.pellatro.domain.AccountDataUseCase
import com.pellatro.model.Secret
import com.pellatro.model.StartSessionType
import com.pellatro.presentation.authorization.AutoLoginHelper
import com.pellatro.presentation.session.SessionManager
import com.pellatro.ui.base.mvvm.BaseVM
import com.pellatro.util.pref.SharedPrefManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ManageDataVM @Inject constructor(
    private val accountDataUseCase: AccountDataUseCase,
    private val sharedPrefManager: SharedPrefManager,
    internal val autoLoginHelper: AutoLoginHelper,
) : BaseVM<ManageDataVC>() {
    /**
     * Starts as an empty string; the collector sets null after a successful deletion and the
     * throwable's localized message on failure.
     */
    val error = MutableStateFlow<String?>("")

    val loading = MutableStateFlow(false)

    init {
        observeDeleteAccount()
    }

    /**
     * Ends the session while the auth token is still stored, then clears stored login data and the
     * auth token and stops the socket.
     */
    internal fun logout() {
        SessionManager.getInstance().startSession(StartSessionType.END_SESSION)
        sharedPrefManager.logout()
        sharedPrefManager.authToken = null
        SocketService.getInstance().stop()
    }

    private fun observeDeleteAccount() = viewModelScope.launch(Dispatchers.IO) {
        accountDataUseCase.deleteAccountFlow.collect(UiStateCollector(this@ManageDataVM))
    }

    /**
     * Returns the launched Job; success or failure is reported only through the flow collected in
     * init.
     */
    fun deleteUser() = viewModelScope.launch(Dispatchers.IO) {
        accountDataUseCase.deleteAccount(Secret())
    }
}
