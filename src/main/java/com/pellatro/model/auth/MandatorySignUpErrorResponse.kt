/*
 * Gson maps the header, feature tip list and already_has_account JSON fields into this Parcelable,
 * which nests Header and FeatureTip.
 */
package com.pellatro.model.auth

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only alreadyHasAccount is a var, so it can change after parsing; the other fields stay fixed.
 */
@Parcelize
data class MandatorySignUpErrorResponse(
    @SerializedName("header")
    val header: Header,
    @SerializedName("features")
    val features: List<FeatureTip>,
    @SerializedName("already_has_account")
    var alreadyHasAccount: Boolean
) : Parcelable
