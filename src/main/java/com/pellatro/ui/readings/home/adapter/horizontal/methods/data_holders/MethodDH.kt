/*
 * Holds the id, icon URL and label shown for one method.
 */
package com.pellatro.ui.readings.home.adapter.horizontal.methods.data_holders

data class MethodDH(

    val id: Long,
    val iconUrl: String,
    val name: String
)
