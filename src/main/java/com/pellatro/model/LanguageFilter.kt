/*
 * Groups Language entries under one alias and name, read from JSON by Gson.
 */
package com.pellatro.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Callers must handle a languages list that is null as well as one that is empty.
 */
data class LanguageFilter(
    @Expose
    @SerializedName("alias")
    val alias: String?,
    @Expose
    @SerializedName("name")
    val name: String?,
    @Expose
    @SerializedName("languages")
    val languages: ArrayList<Language>?
) : Serializable
