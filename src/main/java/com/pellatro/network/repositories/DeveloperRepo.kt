/*
 * Contract for two server-side clear actions, neither of which returns a result.
 */
package com.pellatro.network.repositories

interface DeveloperRepo {

    suspend fun clearDevice()

    suspend fun clearMobile()
}
