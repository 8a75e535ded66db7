package com.pellatro.model.offline

import com.google.gson.annotations.SerializedName
import com.pellatro.model.Secret

/**
 * Sets when the user is notified about this advisor; type is a SetNotificationType code.
 */
data class ExpertSetNotificationRequest(
    @SerializedName("advisor_id")
    val advisorId: Long,
    @SerializedName("type")
    val type: Int
) : Secret()
