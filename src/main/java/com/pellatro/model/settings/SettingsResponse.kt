package com.pellatro.model.settings

import com.google.gson.annotations.SerializedName
import com.pellatro.model.BaseResponse
import com.pellatro.model.CaptchaSettingsResponse
import com.pellatro.model.EmptyResponse

/**
 * Every parameter has a default, so JSON keys that are absent stay null.
 */
data class SettingsResponse(
    @SerializedName("current_time") var currentTime: Long? = null,
    @SerializedName("captcha") var captcha: CaptchaSettingsResponse? = null
) : BaseResponse<EmptyResponse>()
