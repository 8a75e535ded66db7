/*
 * EmptyState holds the data Content exposes under empty_state: a required title, optional texts
 * and a Themes value. It is Parcelable via @Parcelize.
 */
package com.pellatro.model.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmptyState (
    @SerializedName(value = "title")
    val title: String,

    @SerializedName(value = "description")
    val description: String?,

    @SerializedName(value = "button_text")
    val buttonText: String?,

    @SerializedName(value = "theme")
    val theme: Themes
) : Parcelable
