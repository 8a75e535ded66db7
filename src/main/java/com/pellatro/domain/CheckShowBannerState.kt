/*
 * Pairs whether a banner is shown with its price.
 */
package com.pellatro.domain

data class CheckShowBannerState(
    val showBanner: Boolean,
    val price: Float
)
