/*
 * Wraps a MutableList of MethodDH, so changing the list afterwards also changes equals and
 * hashCode results.
 */
package com.pellatro.ui.readings.home.adapter.data_holders

import com.pellatro.ui.readings.home.adapter.horizontal.methods.data_holders.MethodDH

data class MethodsListDH(
    val methods: MutableList<MethodDH>
)
