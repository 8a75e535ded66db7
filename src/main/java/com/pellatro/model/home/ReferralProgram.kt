/*
 * Carries the texts for a referral program's screen, share message and email subject, filled by
 * Gson from snake_case JSON keys.
 */
package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only backgroundUrl is declared nullable.
 */
@Parcelize
data class ReferralProgram(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("share_text")
    val shareText: String,
    @SerializedName("email_subject")
    val emailSubject: String,
    @SerializedName("background_url")
    val backgroundUrl: String?
): Parcelable
