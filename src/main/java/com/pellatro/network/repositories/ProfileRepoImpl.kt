/*
 * Injected ProfileRepo that hands the request to the REST service and returns its answer
 * unchanged.
 */
package com.pellatro.network.repositories

import com.pellatro.model.BaseResponse
import com.pellatro.model.history.ProfileDetailsRequest
import com.pellatro.model.history.User
import com.pellatro.network.retrofit.RestService
import javax.inject.Inject

/**
 * Delegates to RestService.profileDetails; errors from that call reach the caller.
 */
class ProfileRepoImpl @Inject constructor(
    private val service: RestService
) : ProfileRepo {

    override suspend fun getProfileDetails(request: ProfileDetailsRequest): BaseResponse<User> {
        // No status in the BaseResponse is checked here; a failed call throws out of this suspend
        // function.
        return service.profileDetails(request)
    }
}
