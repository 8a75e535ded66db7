package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pellatro.core.socket.model.Video
import kotlinx.parcelize.Parcelize

/**
 * An advisor card as the advisor lists and home blocks show it. status holds the Expert status
 * codes (1 available, 2 busy, 3 offline). registeredAtSeconds is Unix time in seconds. isFavorite
 * is a var, so a list can flip it in place after a favourite change.
 */
@Parcelize
data class Advisor(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar_url")
    val avatarUrl: String?,
    @SerializedName("average_rating")
    val averageRating: Float,
    @SerializedName("status")
    val status: Int,
    @SerializedName("category")
    val category: Specialization,
    @SerializedName("services")
    val services: Services,
    @SerializedName("discount")
    val discount: Discount?,
    @SerializedName("language_flags")
    val languageFlags: List<LanguageFlag>?,
    @SerializedName("sessions_count")
    val sessionsCount: Int,
    @SerializedName("registered_at")
    val registeredAtSeconds: Long?,
    @SerializedName("video")
    val video: Video?,
    @SerializedName("is_favorite")
    var isFavorite: Boolean
) : Parcelable
