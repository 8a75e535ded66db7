/*
 * Contract for fetching a chat partner's profile as a User; ProfileRepoImpl fulfils it through
 * RestService.
 */
package com.pellatro.network.repositories

import com.pellatro.model.BaseResponse
import com.pellatro.model.history.ProfileDetailsRequest
import com.pellatro.model.history.User

/**
 * Profile details of a chat partner, still wrapped in BaseResponse.
 */
interface ProfileRepo {

    suspend fun getProfileDetails(request: ProfileDetailsRequest): BaseResponse<User>
}
