/*
 * Five non-null strings in one data class; equality compares all five fields.
 */
package com.pellatro.ui.readings.home.adapter.data_holders

data class ReferralDH(
    val title: String,
    val description: String,
    val shareText: String,
    val emailSubject: String,
    val backgroundUrl: String
)
