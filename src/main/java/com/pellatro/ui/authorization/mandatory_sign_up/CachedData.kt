/*
 * Holds an advisor id and an optional notification request; both default to empty values.
 */
package com.pellatro.ui.authorization.mandatory_sign_up

import com.pellatro.model.offline.ExpertSetNotificationRequest

data class CachedData(
    val advisorId: Long = 0L,
    val expertSetNotificationRequest: ExpertSetNotificationRequest? = null
)
