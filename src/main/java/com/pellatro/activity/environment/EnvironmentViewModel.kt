/*
 * Holds the selectable server environments and the chosen host as LiveData for the environment
 * screen. retrieveHosts publishes the fixed list, getCurrentHost loads the stored host, and
 * changeHost writes the host and socket path to SharedPrefManager before publishing the new host.
 */
package com.pellatro.activity.environment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pellatro.R
import com.pellatro.model.EnvironmentOption
import com.pellatro.util.pref.SharedPrefManager

/**
 * The server environments the app can talk to and the one chosen. The addresses live in string
 * resources only; the choice is stored as SharedPrefManager.host and socketPath, which the REST
 * client (ApiConfig) and the socket (BrandUtils.getSocketUrl) read.
 */
class EnvironmentViewModel : ViewModel() {

    private val currentHostData = MutableLiveData<String>()
    private val hostsData = MutableLiveData<List<EnvironmentOption>>()

    /** The chosen host; empty while none is chosen. */
    val currentHost: LiveData<String> get() = currentHostData
    val hostsList: LiveData<List<EnvironmentOption>> get() = hostsData

    fun getCurrentHost(context: Context) {
        // A missing stored host becomes an empty string, never null.
        currentHostData.value = SharedPrefManager(context.applicationContext).host.orEmpty()
    }

    fun retrieveHosts() {
        // Each entry holds string resource ids for the host and the socket path, not the addresses
        // themselves.
        hostsData.value = ENVIRONMENTS
    }

    fun changeHost(context: Context, host: String, socketPath: String) {
        val prefs = SharedPrefManager(context.applicationContext)
        // Host and socket path are written together here, so the REST and socket addresses come
        // from the same environment.
        prefs.host = host
        prefs.socketPath = socketPath
        currentHostData.value = host
    }

    private companion object {
        /** Local: the backend replacement on this machine (stubs/backend, its default port). */
        val ENVIRONMENTS = listOf(
            EnvironmentOption(R.string.environment_local_host, R.string.environment_local_socket_path)
        )
    }
}
