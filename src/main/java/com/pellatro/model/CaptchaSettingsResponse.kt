/*
 * Gson model for the "score_based" captcha setting, which stays null when absent.
 */
package com.pellatro.model

import com.google.gson.annotations.SerializedName

data class CaptchaSettingsResponse(
        @SerializedName("score_based")
        val scoreBased: ScoreBased?
)
