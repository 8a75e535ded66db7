/*
 * Gson-mapped settings payload carrying server time, captcha, update and phone settings, typed as
 * BaseResponse<EmptyResponse>; every field is nullable and defaults to null, so a key missing from
 * the JSON leaves its field null.
 */
package com.pellatro.model.settings

import com.google.gson.annotations.SerializedName
import com.pellatro.model.BaseResponse
import com.pellatro.model.CaptchaSettingsResponse
import com.pellatro.model.EmptyResponse
import com.pellatro.model.PhoneEntity
import com.pellatro.model.Update

data class SettingsResponse(
    @SerializedName("current_time") var currentTime: Long? = null,
    @SerializedName("captcha") var captcha: CaptchaSettingsResponse? = null,
    @SerializedName("update") var update: Update? = null,
    @SerializedName("phone") var phone: PhoneEntity? = null
) : BaseResponse<EmptyResponse>()
