/*
 * Pairs a host ID with a socket path ID.
 */
package com.pellatro.model

data class EnvironmentOption(
    val hostID: Int,
    val socketPathID: Int
)
