/*
 * Defines the single hook that trackers receive to tie analytics to a user id.
 */
package com.pellatro.util.analytics.common.identify

interface IdentifyBehaviour{
    fun identify(userId: String)
}
