package com.pellatro.model

import com.google.gson.annotations.SerializedName

/**
 * The app-update notice of the settings answer. isStatus is true when the installed version is
 * current; otherwise the notice is shown, and isRequire makes the update mandatory.
 */
data class Update(
    @SerializedName("status")
    val isStatus: Boolean,
    @SerializedName("require")
    val isRequire: Boolean,
    @SerializedName("title")
    val title: String?,
    @SerializedName("text")
    val text: String?
)
